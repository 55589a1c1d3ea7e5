// Stand-in for AndroidX's photo-picker request (images and videos).
package launcher;

public final class PickRequest {
}
