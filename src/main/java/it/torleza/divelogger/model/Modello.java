package it.torleza.divelogger.model;

import java.io.Serializable;

/**
 * Base class of every reply decoded from the device. It carries only the outcome of the command:
 * whether it came from a getter, whether the device answered with a NACK (and its reason code) and
 * whether the CRC of the answer was wrong.
 */
public class Modello implements Serializable {

	/**
	 * True by default, because the getters that read the mix table, the algorithm settings and the
	 * dive settings never set it. Every setter command sets it to false, so Controller can tell a
	 * downloaded value from the acknowledgement of an upload.
	 */
	private boolean getter = true;
	private boolean error = false;
	/**
	 * The NACK reason as the decimal text of the signed byte, "" when there is none.
	 */
	private String errorCode = "";
	private boolean crcError = false;

	public boolean isGetter() {
		return getter;
	}

	public void setGetter(boolean getter) {
		this.getter = getter;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public boolean isCrcError() {
		return crcError;
	}

	public void setCrcError(boolean crcError) {
		this.crcError = crcError;
	}
}
