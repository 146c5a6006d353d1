/*
 * ButterKnife binder for the six result TextViews of ScoreActivity. The constructor fills each
 * field from the source view, and unbind sets all six back to null. After that the binder can't be
 * used again.
 */
package com.gk.generalknowledgegk.mcq;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

/**
 * Binds the result views of ScoreActivity.
 */
public class ScoreActivity_ViewBinding implements Unbinder {
    private ScoreActivity target;

    public ScoreActivity_ViewBinding(ScoreActivity target) {
        // Searches the activity's decor view, so it only works once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent from the layout or isn't a TextView. The
        // quoted field name appears in that error.
        target.xTvCatTitle = Utils.findRequiredViewAsType(source, R.id.xTvCatTitle, "field 'xTvCatTitle'", TextView.class);
        target.xTvTotalMark = Utils.findRequiredViewAsType(source, R.id.xTvTotalMark, "field 'xTvTotalMark'", TextView.class);
        target.xTvExtraDetail = Utils.findRequiredViewAsType(source, R.id.xTvExtraDetail, "field 'xTvExtraDetail'", TextView.class);
        target.xTvTotalQue = Utils.findRequiredViewAsType(source, R.id.xTvTotalQue, "field 'xTvTotalQue'", TextView.class);
        target.xTvTrue = Utils.findRequiredViewAsType(source, R.id.xTvTrue, "field 'xTvTrue'", TextView.class);
        target.xTvFalse = Utils.findRequiredViewAsType(source, R.id.xTvFalse, "field 'xTvFalse'", TextView.class);
    }

    @Override
    public void unbind() {
        ScoreActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.xTvCatTitle = null;
        target.xTvTotalMark = null;
        target.xTvExtraDetail = null;
        target.xTvTotalQue = null;
        target.xTvTrue = null;
        target.xTvFalse = null;
    }
}
