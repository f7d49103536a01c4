/*
 * Loads an image in two steps with one Runnable type. Mode 0 drops the work if the view has moved
 * on to another request or the path is invalid; otherwise it posts a mode 1 task to the main
 * thread. Mode 1 applies the image to the view.
 */
package unnamed;

import com.ixveza.widget.lview.LImageView;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoadTask implements Runnable{
    public final LImageView view;
    public final int requestId;
    public final RequestOptions callback;
    public final String path;
    public final int[] sizes;
    public final byte mode;

    /**
     * Argument order picks the mode: path before requestId builds the checking step (mode 0), and
     * requestId before path builds the applying step (mode 1).
     */
    public ImageLoadTask(LImageView lImageView, String path, int requestId, RequestOptions callback, int[] sizes){
        mode = 0;

        this.view = lImageView;
        this.path = path;
        this.requestId = requestId;
        this.callback = callback;
        this.sizes = sizes;
    }
    public ImageLoadTask(LImageView lImageView, int requestId, RequestOptions callback, String path, int[] sizes){
        mode = 1;

        this.view = lImageView;
        this.requestId = requestId;
        this.callback = callback;
        this.path = path;
        this.sizes = sizes;
    }

    @Override
    public final void run(){
        switch (mode){
            case 0:
                {
                    int viewFlag = LImageView.VIEW_FLAG;
                    // Skip if the view has since started a newer request
                    if (view.currentRequest.get() != requestId) return;

                    // An invalid path ends the task without touching the view.
                    if (FileNames.isValidPath(path)) {
                        MainThreads.runOnMain(
                                new ImageLoadTask(view, requestId, callback, path, sizes)
                        );
                    }
                    return;
                }
            default:
                {
                    int viewFlag = LImageView.VIEW_FLAG;
                    view.applyImage(requestId, callback, path, sizes);
                }
        }
    }
}
