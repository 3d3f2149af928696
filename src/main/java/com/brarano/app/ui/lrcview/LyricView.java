package com.brarano.app.ui.lrcview;

import java.util.List;

/**
 * A view that shows lyric lines and highlights the one being sung.
 */
public interface LyricView {

    void setListener(OnLyricListener l);

    void setLrcFontSize(int size);

    void setLrc(List<LrcLine> lines);

    void setHignlightRow(int index);

    void setPaddingY(int value);

    void setHignlightRowColor(int color);

    void setNormalRowColor(int color);

    void setLoadingTipText(String tips);
}
