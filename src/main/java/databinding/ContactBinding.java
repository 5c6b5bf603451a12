/*
 * Holds the contact screen's root layout and ten text views in final fields, each set once by the
 * constructor and never reassigned.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Views of the contact screen looked up by id.
 */
public final class ContactBinding {
    public final FrameLayout root;
    public final TextView appCredits;
    public final TextView contactFacebook;
    public final TextView contactMail;
    public final TextView contactInstagram;
    public final TextView contactAboutMe;
    public final TextView contactBackupMail;
    public final TextView contactTwitter;
    public final TextView contactFragmentVersion;
    public final TextView contactActivePhone;
    public final TextView contactYoutube;

    /**
     * Arguments follow the field order, with the root first. All ten text views share one type, so
     * two swapped arguments still compile and would bind the wrong view to a field without any
     * error.
     */
    public ContactBinding(FrameLayout root, TextView appCredits, TextView contactFacebook, TextView contactMail,
            TextView contactInstagram, TextView contactAboutMe, TextView contactBackupMail, TextView contactTwitter,
            TextView contactFragmentVersion, TextView contactActivePhone, TextView contactYoutube) {
        this.root = root;
        this.appCredits = appCredits;
        this.contactFacebook = contactFacebook;
        this.contactMail = contactMail;
        this.contactInstagram = contactInstagram;
        this.contactAboutMe = contactAboutMe;
        this.contactBackupMail = contactBackupMail;
        this.contactTwitter = contactTwitter;
        this.contactFragmentVersion = contactFragmentVersion;
        this.contactActivePhone = contactActivePhone;
        this.contactYoutube = contactYoutube;
    }
}
