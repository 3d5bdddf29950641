package welnelix.utils;

public class Utils {
	/** The value that is to b as c is to a. */
	public static float proportionalF(float a, float b, float c) {
		return b * c / a;
	}
}
