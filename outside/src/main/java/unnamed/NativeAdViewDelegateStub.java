/*
 * Decodes incoming binder transactions for the native ad view delegate descriptor and routes each
 * transaction code to the matching abstract delegate method. Each case reads its arguments in the
 * order the caller wrote them and fails if any data is left over. It then calls the delegate and
 * writes a no-exception reply before any return value. Codes without a case return false, so the
 * transaction counts as unhandled.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class NativeAdViewDelegateStub extends ParcelableStubBase implements NativeAdViewDelegate {
   public static final int interfaceVersion;

   static {
      interfaceVersion = 0;
   }

   public NativeAdViewDelegateStub() {
      // This descriptor must equal the one the calling proxy writes, or the binder framework will
      // not route calls to this stub.
      super("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      switch (code) {
         case 1: {
            // The string comes before the binder here, which is the reverse of the setView
            // parameter order. The read order must follow what the caller wrote.
            String string = data.readString();
            ObjectWrapper wrapper = WrapperStubs.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            setView(wrapper, string);
            reply.writeNoException();
            return true;
         }
         case 2: {
            String string = data.readString();
            ParcelUtils.enforceNoDataAvail(data);
            ObjectWrapper a = getView(string);
            reply.writeNoException();
            // The reply carries the no-exception header first and the returned wrapper second, in
            // the order the proxy reads them.
            ParcelUtils.writeStrongInterface(reply, a);
            return true;
         }
         case 3: {
            ObjectWrapper wrapper = WrapperStubs.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            setNativeAd(wrapper);
            reply.writeNoException();
            return true;
         }
         case 4:
            destroy();
            reply.writeNoException();
            return true;
         case 5:
            WrapperStubs.asInterface(data.readStrongBinder());
            data.readInt();
            ParcelUtils.enforceNoDataAvail(data);
            reply.writeNoException();
            return true;
         case 6: {
            ObjectWrapper wrapper = WrapperStubs.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            attachView(wrapper);
            reply.writeNoException();
            return true;
         }
         case 7: {
            ObjectWrapper wrapper = WrapperStubs.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            detachView(wrapper);
            reply.writeNoException();
            return true;
         }
         case 8: {
            IBinder binder = data.readStrongBinder();
            MediaContent content;
            // A null binder passes null content. A binder from the same process is used directly,
            // and any other binder is wrapped in a kind-5 InterfaceProxy for the media content
            // descriptor.
            if (binder == null) {
               content = null;
            } else {
               IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
               content = local instanceof MediaContent ? (MediaContent) local
                     : new InterfaceProxy(binder, "com.google.android.gms.ads.internal.formats.client.IMediaContent", (byte) 5);
            }
            ParcelUtils.enforceNoDataAvail(data);
            setMediaContent(content);
            reply.writeNoException();
            return true;
         }
         case 9: {
            ObjectWrapper wrapper = WrapperStubs.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            refreshView(wrapper);
            reply.writeNoException();
            return true;
         }
         default:
            return false;
      }
   }
}
