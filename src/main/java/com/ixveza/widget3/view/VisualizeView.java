/*
 * Builds the audio visualizer child for a widget card from the card's stored visualize settings.
 * The constructor reads the visualize type and prepares a default settings object with fixed light
 * and dark palettes and a line count set per type. It then picks the visualizer view for that
 * type, writes the chosen settings back into the WidgetInfo and adds the view as a child. The
 * resulting visualizer field decides whether the card reports itself as an LRC card and whether
 * binding opens the edit dialog.
 */
package com.ixveza.widget3.view;

import android.content.Context;

import com.ixveza.widget.visualizer.BaseVisualizer;
import com.ixveza.widget.visualizer.BesselView;
import com.ixveza.widget.visualizer.CenterLineView;
import com.ixveza.widget.visualizer.CircularWaveView;
import com.ixveza.widget.visualizer.ColumnarView;
import com.ixveza.widget.visualizer.DiffusionRingView;
import com.ixveza.widget.visualizer.GridPointView;
import com.ixveza.widget.visualizer.HexagramView;
import com.ixveza.widget.visualizer.PulseRingView;
import com.ixveza.widget.visualizer.SpectrumBarView;
import com.ixveza.widget.visualizer.WaveRingView;
import com.ixveza.widget.visualizer.WaveformView;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.VisualizeInfo;
import com.ixveza.widget3.model.WidgetInfo;

import unnamed.ErrorReporter;
import unnamed.VisualizeEditDialog;

/**
 * 音频可视化控件，按可视化类型创建对应的可视化 View。
 */
public class VisualizeView extends BaseWidgetChild {

    /**
     * Null when the widget has no visualize settings or no type; in that case no child is added,
     * so isLrcCard and onBind both check it before use.
     */
    public final BaseVisualizer visualizer;

    public VisualizeView(Context context, WidgetInfo widgetInfo) {
        super(context, widgetInfo);

        VisualizeInfo visualizeInfo = widgetInfo.getVisualizeInfo();
        // With no settings the constructor returns early, leaving the WidgetInfo unchanged and
        // adding no child view.
        if (visualizeInfo == null) {
            visualizer = null;
            return;
        }
        var type = visualizeInfo.getVisualizeType();
        // A missing type gives the same early return, since the switch below cannot pick a view
        // without it.
        if (type == null) {
            visualizer = null;
            return;
        }

        // 构建统一的颜色/线数容器
        VisualizeInfo info = new VisualizeInfo("visualize_info_" + widgetInfo.getWidgetKey())
                .setVisualizeType(type)
                .setLightColors(new String[]{"#FFFF6DE7", "#FFFFB6BA", "#FFFFECC8"})
                .setDarkColors(new String[]{"#FF7EF2A9", "#FF93FFDE", "#FFB5B2FF"});

        // Each case sets its own line count on the defaults, e.g. 220 for WAVE_RING and 40 for
        // COLUMNAR. If the stored settings carry the tag "widget3", they are replaced by
        // info.copy(), and the view gets that copy first and the defaults second. Any other tag
        // keeps the stored settings as the first argument.
        switch (type) {
            case WAVEFORM: {
                info.setCounts(100);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new WaveformView(context, visualizeInfo, info);
                break;
            }
            case COLUMNAR: {
                info.setCounts(40);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new ColumnarView(context, visualizeInfo, info);
                break;
            }
            case CENTER_LINE: {
                info.setCounts(40);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new CenterLineView(context, visualizeInfo, info);
                break;
            }
            case SPECTRUM_BAR: {
                info.setCounts(60);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new SpectrumBarView(context, visualizeInfo, info);
                break;
            }
            case CIRCULAR_WAVE: {
                info.setCounts(120);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new CircularWaveView(context, visualizeInfo, info);
                break;
            }
            case BESSEL: {
                info.setCounts(40);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new BesselView(context, visualizeInfo, info);
                break;
            }
            case HEXAGRAM: {
                info.setCounts(100);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new HexagramView(context, visualizeInfo, info);
                break;
            }
            case DIFFUSION_RING: {
                info.setCounts(80);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new DiffusionRingView(context, visualizeInfo, info);
                break;
            }
            case PULSE_RING: {
                info.setCounts(80);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new PulseRingView(context, visualizeInfo, info);
                break;
            }
            case WAVE_RING: {
                info.setCounts(220);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new WaveRingView(context, visualizeInfo, info);
                break;
            }
            case GRID_POINT: {
                info.setCounts(100);
                if (visualizeInfo.getTag().equals("widget3"))
                    visualizeInfo = info.copy();
                visualizer = new GridPointView(context, visualizeInfo, info);
                break;
            }
            // Reached only for a type with no case above; the error is reported and construction
            // ends with an exception, so no view is returned.
            default:
                ErrorReporter.reportUnexpected();
                throw null;
        }
        // 将更新后的 info 写回
        widgetInfo.setVisualizeInfo(visualizeInfo);
        // Every path that gets here has a non-null visualizer, because each case assigns one and
        // the default throws.
        addView(visualizer);
    }

    @Override
    public final boolean isLrcCard() {
        // True only when a visualizer was built; cards whose settings or type were missing report
        // false.
        return visualizer != null;
    }

    @Override
    public final void onBind() {
        // Opens the color picker of an edit dialog built for this visualizer; nothing happens
        // without a visualizer or when the dialog has no color dialog.
        if (visualizer != null) {
            VisualizeEditDialog dialog = new VisualizeEditDialog(visualizer);
            if (dialog.colorDialog != null)
                dialog.colorDialog.show();
        }
    }

}
