/*
 * Binder interface that exposes a native ad's assets: text fields, images, icon, rating, video,
 * extras and view wrappers. recordImpression reports an impression along with a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface NativeAdInterface extends IInterface {
   String getHeadline();

   String getBody();

   List getImages();

   NativeImage getLogo();

   String getCallToAction();

   String getAdvertiser();

   VideoHandle getVideoController();

   ResponseDetails getResponseDetails();

   NativeAttribution getIcon();

   double getStarRating();

   ObjectWrapper getMediaViewWrapper();

   ObjectWrapper getAdViewWrapper();

   String getPrice();

   String getStore();

   List getExtras();

   void recordImpression(Bundle bundle);
}
