// Stand-in for BasePopup 2.x's BaseLazyPopupWindow, which the served BasePopup 3.1.8 no longer has:
// a popup whose content view is made by onCreateContentView() when it is first shown.
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {

    public BaseLazyPopupWindow(Context context) {
        super(context);
    }

    public abstract View onCreateContentView();

    private void createContent() {
        if (getContentView() == null) {
            setContentView(onCreateContentView());
        }
    }

    @Override
    public void showPopupWindow() {
        createContent();
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        createContent();
        super.showPopupWindow(anchorView);
    }

    @Override
    public void showPopupWindow(int x, int y) {
        createContent();
        super.showPopupWindow(x, y);
    }
}
