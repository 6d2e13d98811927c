/*
 * Saves and loads single objects with Java serialization in the app's private file storage. Each
 * name passes through FileNameEncoder before it is used as a file name, so an object must be
 * loaded with the same name it was saved under. The object and everything it holds must be
 * Serializable.
 */
package core.android.library.serialization;

import android.content.Context;

import core.android.library.util.FileNameEncoder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStorage
{

    public ObjectStorage()
    {
    }

    /**
     * Returns the stored object, which the caller must cast, or null when the file is missing or
     * cannot be read; exceptions are caught and printed.
     */
    public static Object loadObject(Context context, String name)
    {
        String encodeName = FileNameEncoder.encode(name);
        return loadObjectFromFile(context, encodeName);
    }

    private static Object loadObjectFromFile(Context context, String fileName)
    {
        Object obj;
        FileInputStream fis;
        ObjectInputStream ois;
        obj = null;
        fis = null;
        ois = null;
        try
        {
            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Each close is tried on its own, so a failure closing one stream does not keep the
            // other open.
            if(fis != null)
                try
                {
                    fis.close();
                }
                catch(Exception ignore) { }
            if(ois != null)
                try
                {
                    ois.close();
                }
                catch(Exception ignore) { }
        }
        return obj;
    }

    /**
     * The file is opened in MODE_PRIVATE, which replaces the whole file; errors are printed, never
     * thrown, and the caller isn't told of a failed write.
     */
    public static void saveObject(Context context, String name, Object obj)
    {
        String encodeName = FileNameEncoder.encode(name);
        writeObjectToFile(context, encodeName, obj);
    }

    private static void writeObjectToFile(Context context, String fileName, Object obj)
    {
        FileOutputStream fos;
        ObjectOutputStream oos;
        fos = null;
        oos = null;
        try
        {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            // writeObject stores the whole object graph, leaving out transient fields.
            oos.writeObject(obj);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(fos != null)
                try
                {
                    fos.close();
                }
                catch(Exception ignore) { }

            if(oos != null)
                try
                {
                    oos.close();
                }
                catch(Exception ignore) { }
        }
    }
}
