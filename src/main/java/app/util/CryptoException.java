package app.util;

/**
 * Checked, so callers must handle or declare every cryptographic failure.
 */
public class CryptoException extends Exception {

	public final ErrorType errorType;

	public CryptoException(String message, Throwable throwable, ErrorType errorType) {
		super(message, throwable);
		this.errorType = errorType;
	}

	/**
	 * ErrorType allows to distinguish between types of cryptographic exceptions arisen for different reasons.
	 */
	public enum ErrorType {
		KEYSTORE_EXCEPTION,
		CRYPTO_EXCEPTION,
		KEYSTORE_NOT_SUPPORTED_EXCEPTION,
		INTERNAL_LIBRARY_EXCEPTION
	};
}
