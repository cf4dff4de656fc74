package com.cynoro.cynoro2.data;

import com.cynoro.cynoro2.R;

/**
 * The members' server's answer to a login: {"status": "ACTIVE" | "INACTIVE" | "NOT_FOUND"}.
 */
public class LoginResponseDto {

    public enum Status {
        ACTIVE(R.string.status_active),
        INACTIVE(R.string.status_inactive),
        NOT_FOUND(R.string.status_not_found);

        private final int resId;

        Status(int resId) {
            this.resId = resId;
        }

        public int resId() {
            return resId;
        }
    }

    private Status status;

    public Status status() {
        return status;
    }
}
