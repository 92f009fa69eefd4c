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
   * Each method is an empty body that takes the listener first, so a listener that does not
   * override these events ignores them.
   */
  public static void onStatusChanged(
      @NonNull LocationListenerCompat listener, String provider, @Nullable int status,
      Bundle extras) {
  }

  public static void onProviderEnabled(@NonNull LocationListenerCompat listener, String provider) {
  }

  public static void onProviderDisabled(@NonNull LocationListenerCompat listener, String provider) {
  }
}
