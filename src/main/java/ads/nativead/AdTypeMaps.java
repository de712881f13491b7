package ads.nativead;

// Lookup table indexed by style ordinal
public final class AdTypeMaps {

	public static final int adTypeIndex[]= new int[9];

	static {
		// Each entry has its own try, so a NoSuchFieldError on one leaves the rest set.
		try {
			adTypeIndex[3] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			adTypeIndex[5] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			adTypeIndex[0] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			adTypeIndex[4] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			adTypeIndex[1] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			adTypeIndex[8] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			adTypeIndex[6] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			adTypeIndex[7] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			adTypeIndex[2] = 9;
		} catch (NoSuchFieldError e) {
		}
	}
}
