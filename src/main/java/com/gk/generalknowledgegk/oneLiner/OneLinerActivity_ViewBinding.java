/*
 * Attaches the views of the one-liner question screen to fields of OneLinerActivity, and detaches
 * them again. The constructor looks up each view by its id under a root view and stores it in the
 * matching field. unbind later sets every one of those fields to null. A binding can be undone
 * only once: a second unbind finds target already cleared and throws.
 */
package com.gk.generalknowledgegk.oneLiner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

public class OneLinerActivity_ViewBinding implements Unbinder {
  private OneLinerActivity target;

  public OneLinerActivity_ViewBinding(OneLinerActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OneLinerActivity_ViewBinding(OneLinerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is not in the layout or its view is not of the
    // given class. The quoted field name goes into that error message.
    target.xCvMcq1 = Utils.findRequiredViewAsType(source, R.id.xCvMcq1, "field 'xCvMcq1'", CardView.class);
    target.xTvSubTitle = Utils.findRequiredViewAsType(source, R.id.xTvSubTitle, "field 'xTvSubTitle'", TextView.class);
    target.xTvQuestionNo = Utils.findRequiredViewAsType(source, R.id.xTvQuestionNo, "field 'xTvQuestionNo'", TextView.class);
    target.xTvQuestion = Utils.findRequiredViewAsType(source, R.id.xTvQuestion, "field 'xTvQuestion'", TextView.class);
    target.xTvMcq1 = Utils.findRequiredViewAsType(source, R.id.xTvMcq1, "field 'xTvMcq1'", TextView.class);
    target.xIvPrev = Utils.findRequiredViewAsType(source, R.id.xIvPrev, "field 'xIvPrev'", ImageView.class);
    target.xIvShare = Utils.findRequiredViewAsType(source, R.id.xIvShare, "field 'xIvShare'", ImageView.class);
    target.xIvNext = Utils.findRequiredViewAsType(source, R.id.xIvNext, "field 'xIvNext'", ImageView.class);
    target.xIvFav = Utils.findRequiredViewAsType(source, R.id.xIvFav, "field 'xIvFav'", ImageView.class);
    target.xBtnShowAnswer = Utils.findRequiredViewAsType(source, R.id.xBtnShowAnswer, "field 'xBtnShowAnswer'", Button.class);
    target.xRlData = Utils.findRequiredViewAsType(source, R.id.xRlData, "field 'xRlData'", RelativeLayout.class);
    target.xLlNoData = Utils.findRequiredViewAsType(source, R.id.xLlNoData, "field 'xLlNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OneLinerActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xCvMcq1 = null;
    target.xTvSubTitle = null;
    target.xTvQuestionNo = null;
    target.xTvQuestion = null;
    target.xTvMcq1 = null;
    target.xIvPrev = null;
    target.xIvShare = null;
    target.xIvNext = null;
    target.xIvFav = null;
    target.xBtnShowAnswer = null;
    target.xRlData = null;
    target.xLlNoData = null;
  }
}
