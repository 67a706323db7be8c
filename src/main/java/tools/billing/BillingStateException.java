/*
 * Checked exception whose message is the given previous-state string.
 */
package tools.billing;

public class BillingStateException extends Exception {

	public BillingStateException(String previousState) {
		super(previousState);
	}

}
