/*
 * Routes title bar callbacks to one of two picker screens chosen by kind: 0 drives the list
 * screen, and any other value drives the preview screen, which ignores the scroll and album
 * callbacks.
 */
package unnamed;

import android.os.SystemClock;

import com.luck.picture.lib.widget.TitleBar;

public final class PickerActions extends TitleBarCallbacks {
    // Selects whether the list screen or the preview screen is served.
    public final byte kind;
    /**
     * Screen the callbacks act on, cast to ListOwner or PreviewFragment according to kind.
     */
    public final PickerFragment owner;

    public PickerActions(PickerFragment fragment, byte b10) {
        this.kind = b10;
        this.owner = fragment;
    }

    @Override
    public void onScrolled() {
        switch (this.kind) {
            case 0: {
                ListOwner listOwner = (ListOwner) this.owner;
                listOwner.config.getClass();
                // Two calls under 500 ms apart scroll a non-empty list to the top, for example at
                // 1000 and 1300 ms. The timestamp is updated only when no scroll happens.
                if (SystemClock.uptimeMillis() - listOwner.lastClickTime < 500 && listOwner.adapter.getCount() > 0) {
                    listOwner.recyclerView.scrollTo(0);
                } else {
                    listOwner.lastClickTime = SystemClock.uptimeMillis();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onBackClick() {
        byte b10 = this.kind;
        PickerFragment fragment = this.owner;
        switch (b10) {
            case 0: {
                ListOwner listOwner = (ListOwner) fragment;
                // An open album popup is closed first, and back leaves the list screen only when
                // no popup is showing.
                if (listOwner.albumPopup.isShowing()) {
                    listOwner.albumPopup.dismiss();
                } else {
                    listOwner.onBack();
                }
                return;
            }
            default: {
                PreviewFragment preview = (PreviewFragment) fragment;
                // External previews restore the zoomed view when the zoom effect is on, and
                // otherwise exit and finish the host unless its activity is destroyed. Other
                // previews restore zoom only outside the bottom preview and step back in every
                // other case.
                if (preview.externalPreview) {
                    if (preview.config.previewZoomEffect) {
                        preview.zoomView.restore();
                    } else if (!ActivityChecks.isDestroyed(preview.getHostActivity())) {
                        preview.config.getClass();
                        preview.exitPreview();
                        preview.finishHost();
                    }
                } else if (!preview.internalBottomPreview && preview.config.previewZoomEffect) {
                    preview.zoomView.restore();
                } else {
                    preview.backCurrent();
                }
                return;
            }
        }
    }

    @Override
    public void onAlbumClick(TitleBar bar) {
        switch (this.kind) {
            case 0:
                ((ListOwner) this.owner).albumPopup.showAsDropDown(bar);
                return;
            default:
                return;
        }
    }
}
