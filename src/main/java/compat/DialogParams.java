package compat;

import android.content.DialogInterface;

/** What an AlertDialogBuilder puts in its dialog. */
public final class DialogParams {

    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public boolean cancelable = true;
}
