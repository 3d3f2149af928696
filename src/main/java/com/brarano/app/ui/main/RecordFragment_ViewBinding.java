/*
 * Binds the recording fragment's views from a source view tree into its fields and connects their
 * touch and click handlers to fragment methods. The constructor looks up each view by id and fails
 * if it is missing or of the wrong type. It keeps every view that carries a listener in its own
 * fields. unbind reverses this once: it nulls the fragment's view fields, detaches each listener
 * it set, and throws on a second call.
 */
package com.brarano.app.ui.main;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.RecordProgressBar;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.seu.magicfilter.widget.MagicCameraView;
import com.vikko.im.R;

public class RecordFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind. A null value marks the bindings as already
     * cleared.
     */
    private RecordFragment target;

    /**
     * These views carry listeners and are held here so unbind can detach them. ivFilter and
     * ivRandom have no fragment field, so this is their only reference.
     */
    private View cameraTouchView;
    private View recordButtonView;
    private View closeView;
    private View lightView;
    private View switchCameraView;
    private View bottomLeftView;
    private View bottomRightView;
    private View lomoView;
    private View filterView;
    private View randomView;

    /**
     * Each handler calls the fragment method; the touch handler then reports the touch as
     * consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public RecordFragment_ViewBinding(final RecordFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent. The description string only feeds that
        // error message.
        View view = Utils.findRequiredView(source, R.id.magicCameraView, "field 'magicCameraView' and method 'onMagicCameraViewTouch'");
        target.magicCameraView = Utils.castView(view, R.id.magicCameraView, "field 'magicCameraView'", MagicCameraView.class);
        cameraTouchView = view;
        // The listener returns exactly what the fragment's touch method returns, so that method
        // decides whether the event is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onMagicCameraViewTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.pbRecord, "field 'pbRecord' and method 'record'");
        target.pbRecord = Utils.castView(view, R.id.pbRecord, "field 'pbRecord'", RecordProgressBar.class);
        recordButtonView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a rapid double tap calls record once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.record(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'toChat'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLight, "field 'ivLight' and method 'switchLight'");
        target.ivLight = Utils.castView(view, R.id.ivLight, "field 'ivLight'", ImageView.class);
        lightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchLight();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera' and method 'switchCamera'");
        target.ivSwitchCamera = Utils.castView(view, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", ImageView.class);
        switchCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchCamera(v);
            }
        });
        // This view has no listener, so a single lookup-and-cast call is enough and nothing is
        // kept for unbind.
        target.ccrv = Utils.findRequiredViewAsType(source, R.id.ccrv, "field 'ccrv'", CCRecyclerView.class);

        // These three are stored as plain View, so no cast is checked.
        target.rlFilter = Utils.findRequiredView(source, R.id.rlFilter, "field 'rlFilter'");
        target.rlRecord = Utils.findRequiredView(source, R.id.rlRecord, "field 'rlRecord'");
        target.operationLayout = Utils.findRequiredView(source, R.id.operationLayout, "field 'operationLayout'");
        view = Utils.findRequiredView(source, R.id.ivBottomLeft, "field 'ivBottomLeft' and method 'onBottomLeftClick'");
        target.ivBottomLeft = Utils.castView(view, R.id.ivBottomLeft, "field 'ivBottomLeft'", ImageView.class);
        bottomLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomLeftClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivBottomRight, "field 'ivBottomRight' and method 'onBottomRightClick'");
        target.ivBottomRight = Utils.castView(view, R.id.ivBottomRight, "field 'ivBottomRight'", ImageView.class);
        bottomRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomRightClick(v);
            }
        });

        target.recordDot0 = Utils.findRequiredViewAsType(source, R.id.recordDot0, "field 'recordDot0'", ImageView.class);
        target.recordDot2 = Utils.findRequiredViewAsType(source, R.id.recordDot2, "field 'recordDot2'", ImageView.class);

        target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ivLomo, "field 'ivLomo' and method 'lomo'");
        target.ivLomo = Utils.castView(view, R.id.ivLomo, "field 'ivLomo'", ImageView.class);
        lomoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lomo(v);
            }
        });
        // Only a listener is bound here. The fragment gets no field for this view.
        view = Utils.findRequiredView(source, R.id.ivFilter, "method 'switchFilter'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchFilter(v);
            }
        });
        // The description names two methods, but the click calls only setRandomFilter.
        view = Utils.findRequiredView(source, R.id.ivRandom, "method 'setRandomFilter' and method 'randomFilter'");
        randomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setRandomFilter();
            }
        });

    }

    /**
     * Clears the target reference first, so a repeated call hits the exception below instead of
     * touching null fields.
     */
    @Override
    public void unbind() {
        RecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the views be released while the fragment object lives
        // on.
        target.magicCameraView = null;
        target.pbRecord = null;
        target.ivClose = null;
        target.ivLight = null;
        target.ivSwitchCamera = null;
        target.ccrv = null;

        target.rlFilter = null;
        target.rlRecord = null;
        target.operationLayout = null;
        target.ivBottomLeft = null;
        target.ivBottomRight = null;
        target.recordDot0 = null;
        target.recordDot2 = null;

        target.pbCenter = null;
        target.ivLomo = null;

        // The anonymous listeners capture the fragment, so detaching them drops the views'
        // references back to it.
        cameraTouchView.setOnTouchListener(null);
        cameraTouchView = null;
        recordButtonView.setOnClickListener(null);
        recordButtonView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        lightView.setOnClickListener(null);
        lightView = null;
        switchCameraView.setOnClickListener(null);
        switchCameraView = null;
        bottomLeftView.setOnClickListener(null);
        bottomLeftView = null;
        bottomRightView.setOnClickListener(null);
        bottomRightView = null;
        lomoView.setOnClickListener(null);
        lomoView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        randomView.setOnClickListener(null);
        randomView = null;
    }
}
