/*
 * Single-method callback taking the six offset arguments of
 * WallpaperService.Engine.onOffsetsChanged.
 */
package welnelix.lwp.summerbeachhd;

public interface IOffsetsChanged {
	void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
						int yPixelOffset);
}
