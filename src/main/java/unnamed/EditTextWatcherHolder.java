/*
 * Wires an EditText to a TextWatcherAdapter and installs one shared CustomEditableFactory, which
 * is created lazily under double-checked locking; the second constructor instead pairs a
 * ReceivedEventTask with an AlertDialog in the same two fields.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

public final class EditTextWatcherHolder {
    public final KeyEvent.Callback editText;
    public final Object watcher;

    public EditTextWatcherHolder(EditText editText) {
        this.editText = editText;
        this.watcher = new TextWatcherAdapter(editText);
        editText.addTextChangedListener((TextWatcher) this.watcher);
        // Lazily create the shared editable factory.
        if (CustomEditableFactory.instance == null) {
            synchronized (CustomEditableFactory.lock) {
                // Checked again under the lock so that two threads racing past the first check
                // create only one factory.
                if (CustomEditableFactory.instance == null) {
                    CustomEditableFactory factory = new CustomEditableFactory();
                    try {
                        // Passing false loads the class without running its static initializers.
                        CustomEditableFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, CustomEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                        // Left unset when the class is not available.
                    }
                    CustomEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(CustomEditableFactory.instance);
    }

    public EditTextWatcherHolder(ReceivedEventTask receivedEventTask, AlertDialog alertDialog) {
        this.watcher = receivedEventTask;
        this.editText = alertDialog;
    }
}
