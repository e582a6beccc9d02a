/*
 * Unchecked exception with no added state, so throwers need no throws clause.
 */
package com.evrolor.icam.util;

public class FeedbackException extends RuntimeException {
}
