package com.cynoro.cynoro2.ui.events_history;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One sign-in as the history stores it.
 */
public class historyModel {

    public String card;
    public String security;
    public String firstName;
    public String lastName;
    public String companyName;
    public String date;
    public String time;
    public String phone;
    public String email;
    public String url;

    public historyModel(String card, String security, String firstName, String lastName, String companyName,
                        String date, String time, String phone, String email, String url) {
        this.card = card;
        this.security = security;
        this.firstName = firstName;
        this.lastName = lastName;
        this.companyName = companyName;
        this.date = date;
        this.time = time;
        this.phone = phone;
        this.email = email;
        this.url = url;
    }

    public JSONObject getJsonObj() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("card", card);
            jsonObject.put("security", security);
            jsonObject.put("firstName", firstName);
            jsonObject.put("lastName", lastName);
            jsonObject.put("companyName", companyName);
            jsonObject.put("date", date);
            jsonObject.put("time", time);
            jsonObject.put("phone", phone);
            jsonObject.put("email", email);
            jsonObject.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
