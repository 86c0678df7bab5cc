package com.dorsarex.xiaomai.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

/**
 * Binds the three containers. populate runs right after binding in init and uses all three.
 */
public class GoodsFaqsView_ViewBinding<T extends GoodsFaqsView> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsFaqsView_ViewBinding(T target, View source) {
    this.target = target;

    target.llFaqs = Utils.findRequiredViewAsType(source, R.id.ll_faqs, "field 'llFaqs'", LinearLayout.class);
    target.llConsumer = Utils.findRequiredViewAsType(source, R.id.ll_consumer, "field 'llConsumer'", LinearLayout.class);
    target.tvConsumerNotificationContent = Utils.findRequiredViewAsType(source, R.id.tv_consumer_notification_content, "field 'tvConsumerNotificationContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, and target is cleared last to enforce that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llFaqs = null;
    target.llConsumer = null;
    target.tvConsumerNotificationContent = null;

    this.target = null;
  }
}
