/*
 * Singleton logger that writes to the Android log under one fixed tag and prefixes each message
 * with the thread name and the caller's source file and line. Each level method first checks the
 * logFlag switch, then compares the shared logLevel threshold with that level's Android constant,
 * and only then looks up the caller through getFunctionName.
 */
package com.syritec.wrongtopicnotes.utils;

import android.util.Log;

public class LoggerWrSDK
{
	private static LoggerWrSDK logger = new LoggerWrSDK();

	public static LoggerWrSDK getLogger()
	{
		return logger;
	}

	private LoggerWrSDK()
	{

	}

	private static boolean logFlag = true;

	/**
	 * Messages below this level are dropped. Since Log.VERBOSE < DEBUG < INFO < WARN < ERROR, the
	 * default of DEBUG suppresses only v(). The field is public and static, so a change affects
	 * every caller.
	 */
	public static int logLevel = Log.DEBUG;
	private static final String tag = "smsf";

	private String getFunctionName() {
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null)
		{
			return null;
		}

		// Scans the stack from the top and returns the first frame that is not native, not in
		// Thread (the getStackTrace call) and not in this class, which is the logger's caller. It
		// is formatted like "[ main: Foo.java:42 ]".
		for (StackTraceElement st : sts)
		{
			if (st.isNativeMethod())
			{
				continue;
			}

			if (st.getClassName().equals(Thread.class.getName()))
			{
				continue;
			}

			if (st.getClassName().equals(this.getClass().getName()))
			{
				continue;
			}

			return ("[" + " " + Thread.currentThread().getName() + ": "
					+ st.getFileName() + ":" + st.getLineNumber() + " " + "]");
		}

		return null;
	}

	public void i(Object msg)
	{
		if (!logFlag)
		{
			return;
		}

		if (logLevel <= Log.INFO)
		{
			String fullClassName = getFunctionName();

			if (fullClassName != null)
			{
				Log.i(tag, fullClassName + " - " + msg);
			}
			else
			{
				Log.i(tag, msg.toString());

			}
		}
	}

	public void v(Object msg)
	{
		if (!logFlag)
		{
			return;
		}

		if (logLevel <= Log.VERBOSE)
		{
			String fullClassName = getFunctionName();

			if (fullClassName != null)
			{
				Log.v(tag, fullClassName + " - " + msg);
			}
			else
			{
				Log.v(tag, msg.toString());

			}
		}

	}

	public void w(Object msg)
	{
		if (!logFlag)
		{
			return;
		}

		if (logLevel <= Log.WARN)
		{
			String fullClassName = getFunctionName();

			if (fullClassName != null)
			{
				Log.w(tag, fullClassName + " - " + msg);
			}
			else
			{
				Log.w(tag, msg.toString());
			}
		}

	}

	public void e(Object msg)
	{
		if (!logFlag)
		{
			return;
		}

		if (logLevel <= Log.ERROR)
		{
			String fullClassName = getFunctionName();

			if (fullClassName != null)
			{
				Log.e(tag, fullClassName + " - " + msg);
			}
			else
			{
				Log.e(tag, msg.toString());
			}
		}
	}

	/**
	 * The Throwable overloads skip the caller prefix and pass the exception to Log.e so its stack
	 * trace is logged. An Exception argument binds to the more specific e(Exception).
	 */
	public void e(Throwable e)
	{
		if (!logFlag)
		{
			return;
		}

		if (logLevel <= Log.ERROR)
		{
			Log.e(tag, "error", e);
		}

	}

	public void e(Exception e)
	{
		if (!logFlag)
		{
			return;
		}

		if (logLevel <= Log.ERROR)
		{
			Log.e(tag, "error", e);
		}

	}

	public void d(Object msg)
	{
		if (!logFlag)
		{
			return;
		}

		if (logLevel <= Log.DEBUG)
		{
			String fullClassName = getFunctionName();

			if (fullClassName != null)
			{
				Log.d(tag, fullClassName + " - " + msg);
			}
			else
			{
				Log.d(tag, msg.toString());
			}
		}
	}
}
