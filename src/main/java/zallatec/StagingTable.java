/*
 * Replication step bean for staging tables that stores its options as "Y"/"N" strings in the
 * inherited parameter list. Each boolean getter compares the string at a fixed index with "Y", and
 * each setter writes only when the new value differs from the current one. The condensed flag also
 * drives needPrimaryKey.
 */
package zallatec;

public class StagingTable extends ReplicationStepBean {
	private static final int NUMERIC_ID = 73;

	public StagingTable() {
		super();

		// Five extra parameters sit at indices 9 through 13, so getCaptureSchema reads the next
		// slot, 9 + 5 = 14.
		additionalParmsCount = 5;
		needPrimaryKey = false;
	}

	public boolean getCondensedCCD() {
		// Any stored string other than exactly "Y", including "N", reads as false.
		return ((String) getParamValueAt(10)).equals("Y") ? true : false;
	}

	public void setCondensedCCD(boolean val) {
		if (getCondensedCCD() != val) {
			if (val) {
				setParamValueAt(10, "Y");
			} else {
				setParamValueAt(10, "N");
			}
			// A condensed CCD needs a primary key. The flag changes only when the condensed value
			// actually changes, and it starts false from the constructor.
			needPrimaryKey = val;
		}
	}

	public boolean getCompleteCCD() {
		return ((String) getParamValueAt(9)).equals("Y") ? true : false;
	}

	public void setCompleteCCD(boolean val) {
		if (getCompleteCCD() != val) {
			if (val) {
				setParamValueAt(9, "Y");
			} else {
				setParamValueAt(9, "N");
			}
		}
	}

	public boolean getRegisterExt() {
		return ((String) getParamValueAt(11)).equals("Y") ? true : false;
	}

	public void setRegisterExt(boolean value) {
		if (getRegisterExt() != value) {
			if (value) {
				setParamValueAt(11, "Y");
			} else {
				setParamValueAt(11, "N");
			}
		}

	}

	public boolean getRegisterInt() {
		return ((String) getParamValueAt(12)).equals("Y") ? true : false;
	}

	public void setRegisterInt(boolean value) {
		if (getRegisterInt() != value) {
			if (value) {
				setParamValueAt(12, "Y");
			} else {
				setParamValueAt(12, "N");
			}
		}
	}

	public boolean getUOWColumns() {
		return ((String) getParamValueAt(13)).equals("Y") ? true : false;
	}

	public void setUOWColumns(boolean value) {
		if (getUOWColumns() != value) {
			if (value) {
				setParamValueAt(13, "Y");
			} else {
				setParamValueAt(13, "N");
			}
		}
	}

	public String getCaptureSchema() {
		return ((String) getParamValueAt(9 + additionalParmsCount));
	}

	public void setCaptureSchema(String value) {
		String oldvalue = getCaptureSchema();
		// equals is called on the stored value, so that value must be non-null. A null argument
		// differs from it and is therefore stored.
		if (!oldvalue.equals(value)) {
			setParamValueAt(9 + additionalParmsCount, value);
		}
	}

	public int getNumericID() {
		return NUMERIC_ID;
	}

	public static String getTransformationName() {
		return DVW1StringPool.get(469);
	}

	public static String getTransformationDescription() {
		return DVW1StringPool.get(470);
	}
}
