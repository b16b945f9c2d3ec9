/*
 * Exposes typed handles to the views of the dialog_web_view layout: a web view framed by a top bar
 * with close, title and more, a linear progress indicator, and a bottom bar with back, reload and
 * forward. The binding is built either by inflating the layout or by binding a view that is
 * already inflated. The static factories only pick a layout id and a binding component, then hand
 * off to ViewDataBinding. A concrete subclass finds the views and calls the protected constructor.
 * No bindable variables are declared, so once built the binding only holds references.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.quavivik.barcontrol.R;

public abstract class DialogWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton actionBack;

  @NonNull
  public final AppCompatImageButton actionClose;

  @NonNull
  public final AppCompatImageButton actionForward;

  @NonNull
  public final AppCompatImageButton actionMore;

  @NonNull
  public final AppCompatImageButton actionReload;

  @NonNull
  public final ConstraintLayout containerBottom;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final LinearProgressIndicator progressBarLinear;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final WebView webView;

  /**
   * Receives every view already located. Parameters come in alphabetical field order, and the
   * subclass fills them by position from its lookup array. Reordering them here compiles but swaps
   * views of the same type, such as the five image buttons.
   */
  protected DialogWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton actionBack, AppCompatImageButton actionClose,
      AppCompatImageButton actionForward, AppCompatImageButton actionMore,
      AppCompatImageButton actionReload, ConstraintLayout containerBottom,
      ConstraintLayout containerTop, LinearProgressIndicator progressBarLinear, TextView textTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.actionClose = actionClose;
    this.actionForward = actionForward;
    this.actionMore = actionMore;
    this.actionReload = actionReload;
    this.containerBottom = containerBottom;
    this.containerTop = containerTop;
    this.progressBarLinear = progressBarLinear;
    this.textTitle = textTitle;
    this.webView = webView;
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component. That is whatever
    // DataBindingUtil.setDefaultComponent last installed, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters for the inflated view. When attachToRoot is true, root
    // also becomes its parent.
    return ViewDataBinding.<DialogWebViewBinding>inflateInternal(inflater, R.layout.dialog_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<DialogWebViewBinding>inflateInternal(inflater, R.layout.dialog_web_view, null, false, component);
  }

  public static DialogWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated from dialog_web_view elsewhere. The cast assumes the library
    // returns the binding for that layout id.
    return (DialogWebViewBinding)bind(component, view, R.layout.dialog_web_view);
  }
}
