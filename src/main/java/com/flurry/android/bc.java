/*
 * Background task that reads the owner's file l_2 when it exists. After a two-byte header check,
 * it hands the open stream to the owner's a method and closes it through br.a. It then deletes the
 * file unless the owner's k flag is set. Errors while reading or deleting are caught and passed to
 * as.b, so neither stops the task from returning its params.
 */
package com.flurry.android;

import android.os.AsyncTask;

import java.io.DataInputStream;
import java.io.FileInputStream;

final class bc extends AsyncTask
{
    private au a;

    bc(au owner)
    {
        super();
        a = owner;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return a((Void[])params);
    }

    private Object a(Void params[])
    {
        if (a.l_2.exists())
        {
            DataInputStream stream = null;
            try
            {
                FileInputStream fileStream = new FileInputStream(a.l_2);
                stream = new DataInputStream(fileStream);
                // 46586 marks a file written in the expected format
                if (stream.readUnsignedShort() == 46586)
                {
                    a.a(stream);
                }
            }
            catch (Throwable throwable)
            {
                as.b(au.a, "Error when loading persistent file", throwable);
            }
            finally
            {
                // If opening the file threw, stream is still null here, and br.a receives null.
                br.a(stream);
            }
            try
            {
                if (!a.k)
                {
                    a.l_2.delete();
                }
            }
            catch (Throwable throwable)
            {
                as.b(au.a, "", throwable);
            }
        }
        return params;
    }
}
