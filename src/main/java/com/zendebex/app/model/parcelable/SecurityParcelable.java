/*
 * Wraps a Security so it can travel in an Android Parcel. writeToParcel stores it as its display
 * symbol string, and CREATOR rebuilds it by parsing that string. A null security is written as a
 * null value, and reading that back yields a null wrapper rather than a wrapper that holds null.
 */
package com.zendebex.app.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

public class SecurityParcelable implements Parcelable {

    public static final Creator<SecurityParcelable> CREATOR = new Creator<SecurityParcelable>() {
        @Override
        public SecurityParcelable createFromParcel(Parcel in) {
            // Reads the value written by writeToParcel; readValue gives null when null was
            // written, which the check below relies on.
            String securitySymbol = (String)in.readValue(getClass().getClassLoader());
            return securitySymbol == null
                    ? null
                    : new SecurityParcelable(TwSymbolUtil.INSTANCE.parse(securitySymbol));
        }

        @Override
        public SecurityParcelable[] newArray(int size) {
            return new SecurityParcelable[size];
        }
    };
    private final Security security;

    public SecurityParcelable(Security security) {
        this.security = security;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Security getSecurity() {
        return security;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // written as a value so that CREATOR's readValue can read it back, null included
        if (security == null) {
            parcel.writeValue(null);
            return;
        }
        // The display symbol must be a form that parse accepts, or the round trip through the
        // parcel breaks.
        parcel.writeValue(TwSymbolUtil.INSTANCE.translateForDisplay(security));
    }
}
