package base;

import android.os.Parcelable;

/**
 * A request sent to a remote service in a Parcel.
 */
public interface Request extends Parcelable {
}
