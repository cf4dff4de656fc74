/*
 * Binds LoginActivity's logo, content, progress indicator and join button, and routes taps on join
 * and login and edits to the username and security fields to the activity's handler methods. Each
 * required view is looked up under the source view. Debounced click listeners and text watchers
 * then forward to the target. The listener objects are kept in fields so that unbind can detach
 * exactly those instances and null the activity's view fields. An instance is bound once by a
 * constructor and may be unbound once.
 */
package com.cynoro.cynoro2.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.cynoro2.R;
import com.cynoro.cynoro2.widget.ProgressIndicator;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view kept here is cleared of its listener in unbind.
   */
  private View view2131296427;

  private View view2131296452;

  private View view2131296659;

  /**
   * The watcher object is stored because removeTextChangedListener needs the same instance that
   * was added.
   */
  private TextWatcher view2131296659TextWatcher;

  private View view2131296545;

  private TextWatcher view2131296545TextWatcher;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Using the window's decor view as the root lets lookups reach any view in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method that needs the view, and it appears in the failure
    // when the id is absent or the type does not match.
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'progressIndicator'", ProgressIndicator.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.loginLogo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.join, "field 'buttonjoin' and method 'onClickJoin'");
    // The join view is both assigned to a field and given a click handler, so one lookup serves
    // both bindings.
    target.buttonjoin = Utils.castView(view, R.id.join, "field 'buttonjoin'", Button.class);
    view2131296427 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap calls
    // onClickJoin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClickLogin'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // This view is later cast to TextView, so a view with this id must be a TextView or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.username, "method 'onUsernameTextChanged'");
    view2131296659 = view;
    view2131296659TextWatcher = new TextWatcher() {
      // Only onTextChanged forwards, once per edit. The other two callbacks are deliberately
      // empty.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUsernameTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296659TextWatcher);
    view = Utils.findRequiredView(source, R.id.security, "method 'onSecurityTextChanged'");
    view2131296545 = view;
    view2131296545TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSecurityTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296545TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is read and cleared first, so a second unbind fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressIndicator = null;
    target.content = null;
    target.logo = null;
    target.buttonjoin = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    ((TextView) view2131296659).removeTextChangedListener(view2131296659TextWatcher);
    view2131296659TextWatcher = null;
    view2131296659 = null;
    ((TextView) view2131296545).removeTextChangedListener(view2131296545TextWatcher);
    view2131296545TextWatcher = null;
    view2131296545 = null;
  }
}
