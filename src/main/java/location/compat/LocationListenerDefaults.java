package location.compat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

/**
 * Default method bodies for LocationListenerCompat.
 */
public final class LocationListenerDefaults {

  /**
   * Each method is an empty body that takes the listener as _this, so a listener that does not
   * override these events ignores them.
   */
  public static void $default$onStatusChanged(
      @NonNull LocationListenerCompat _this, String provider, @Nullable int status,
      Bundle extras) {
  }

  public static void $default$onProviderEnabled(@NonNull LocationListenerCompat _this, String provider) {
  }

  public static void $default$onProviderDisabled(@NonNull LocationListenerCompat _this, String provider) {
  }
}
