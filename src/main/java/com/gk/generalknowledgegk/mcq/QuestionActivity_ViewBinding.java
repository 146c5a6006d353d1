/*
 * Looks up each view of QuestionActivity by id inside a root view and assigns it to the activity's
 * matching field, then clears those fields on unbind. findRequiredViewAsType checks each view's
 * presence and type as it is fetched. unbind nulls target before clearing, so a second call throws
 * IllegalStateException.
 */
package com.gk.generalknowledgegk.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as already
   * released.
   */
  private QuestionActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    target.xCvMcq1 = Utils.findRequiredViewAsType(source, R.id.xCvMcq1, "field 'xCvMcq1'", CardView.class);
    target.xCvMcq2 = Utils.findRequiredViewAsType(source, R.id.xCvMcq2, "field 'xCvMcq2'", CardView.class);
    target.xCvMcq3 = Utils.findRequiredViewAsType(source, R.id.xCvMcq3, "field 'xCvMcq3'", CardView.class);
    target.xCvMcq4 = Utils.findRequiredViewAsType(source, R.id.xCvMcq4, "field 'xCvMcq4'", CardView.class);
    target.xTvTrue = Utils.findRequiredViewAsType(source, R.id.xTvTrue, "field 'xTvTrue'", TextView.class);
    target.xTvQuestionNo = Utils.findRequiredViewAsType(source, R.id.xTvQuestionNo, "field 'xTvQuestionNo'", TextView.class);
    target.xTvFalse = Utils.findRequiredViewAsType(source, R.id.xTvFalse, "field 'xTvFalse'", TextView.class);
    target.xTvQuestion = Utils.findRequiredViewAsType(source, R.id.xTvQuestion, "field 'xTvQuestion'", TextView.class);
    target.xTvMcq1 = Utils.findRequiredViewAsType(source, R.id.xTvMcq1, "field 'xTvMcq1'", TextView.class);
    target.xTvMcq2 = Utils.findRequiredViewAsType(source, R.id.xTvMcq2, "field 'xTvMcq2'", TextView.class);
    target.xTvMcq3 = Utils.findRequiredViewAsType(source, R.id.xTvMcq3, "field 'xTvMcq3'", TextView.class);
    target.xTvMcq4 = Utils.findRequiredViewAsType(source, R.id.xTvMcq4, "field 'xTvMcq4'", TextView.class);
    target.xIvShare = Utils.findRequiredViewAsType(source, R.id.xIvShare, "field 'xIvShare'", ImageView.class);
    target.xIvNext = Utils.findRequiredViewAsType(source, R.id.xIvNext, "field 'xIvNext'", ImageView.class);
    target.xRlData = Utils.findRequiredViewAsType(source, R.id.xRlData, "field 'xRlData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xCvMcq1 = null;
    target.xCvMcq2 = null;
    target.xCvMcq3 = null;
    target.xCvMcq4 = null;
    target.xTvTrue = null;
    target.xTvQuestionNo = null;
    target.xTvFalse = null;
    target.xTvQuestion = null;
    target.xTvMcq1 = null;
    target.xTvMcq2 = null;
    target.xTvMcq3 = null;
    target.xTvMcq4 = null;
    target.xIvShare = null;
    target.xIvNext = null;
    target.xRlData = null;
  }
}
