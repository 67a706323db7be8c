/*
 * Checked exception that carries a BillingResult; every constructor ends in the (result, cause)
 * one.
 */
package tools.billing;

public class BillingException extends Exception {
	BillingResult result;

	public BillingException(BillingResult result) {
		this(result, null);
	}

	public BillingException(BillingResult result,
			Exception cause) {
		// The result must be non-null because its message becomes the exception message.
		super(result.getMessage(), cause);
		this.result = result;
	}

	public BillingException(int code, String message) {
		this(new BillingResult(code, message));
	}

	public BillingException(int code, String message,
			Exception cause) {
		this(new BillingResult(code, message), cause);
	}

	public BillingResult getResult() {
		return this.result;
	}
}
