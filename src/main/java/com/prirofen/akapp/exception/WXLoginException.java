/*
 * Unchecked exception with the four standard constructor forms, carrying an optional message and
 * cause.
 */
package com.prirofen.akapp.exception;

public class WXLoginException extends RuntimeException
{
	public WXLoginException()
	{
	}

	public WXLoginException(String message)
	{
		super(message);
	}

	public WXLoginException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public WXLoginException(Throwable cause)
	{
		super(cause);
	}
}
