/*
 * Server side of a binder interface: onTransact decodes each incoming call by its code and passes
 * it to the abstract methods that subclasses provide. Codes 1 and 5 read an AdRequestParcel, with
 * code 5 also reading a count, and call loadAd or loadAds. Codes 2, 3 and 4 return a string or a
 * flag. Every handled call writes the no-exception header to the reply before any result and
 * returns true. Any unknown code returns false.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoaderStub extends AbstractBaseBase implements AdLoaderService {
  public AdLoaderStub() {
    super("com.google.android.gms.ads.internal.client.IAdLoader");
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    if (code != 1) {
      if (code != 2) {
        if (code != 3) {
          if (code != 4) {
            if (code != 5) {
              return false;
            }
            AdRequestParcel request = (AdRequestParcel) ParcelHelper.createTypedObject(data, AdRequestParcel.CREATOR);
            int count = data.readInt();
            ParcelHelper.enforceNoDataAvail(data);
            loadAds(request, count);
            reply.writeNoException();
            return true;
          }
          String adapterName = getAdapterName();
          reply.writeNoException();
          reply.writeString(adapterName);
          return true;
        }
        // The boolean travels as an int: 1 while loading and 0 otherwise.
        int loading = isLoading() ? 1 : 0;
        reply.writeNoException();
        ClassLoader loader = ParcelHelper.classLoader;
        reply.writeInt(loading);
        return true;
      }
      String adapterClassName = getAdapterClassName();
      reply.writeNoException();
      reply.writeString(adapterClassName);
      return true;
    }
    AdRequestParcel request = (AdRequestParcel) ParcelHelper.createTypedObject(data, AdRequestParcel.CREATOR);
    ParcelHelper.enforceNoDataAvail(data);
    loadAd(request);
    reply.writeNoException();
    return true;
  }
}
