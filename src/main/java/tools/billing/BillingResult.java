package tools.billing;

/** The outcome of a billing operation: a Google Play response code (0 is success) and a text. */
public class BillingResult {
	final int code;
	final String message;

	public BillingResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public boolean isSuccess() {
		return code == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String getMessage() {
		return message;
	}
}
