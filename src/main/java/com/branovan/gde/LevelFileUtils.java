/*
 * Reads and writes levels as JSON files under a gd folder on external storage, with one subfolder
 * per package. loadLevel parses a file into a Level and takes the package name from the parent
 * folder. saveLevel writes the Level's fields back as hand-built JSON and reports the outcome by
 * toast and return value. listPackages lists the package folders and creates a default one when gd
 * holds none. saveLevel and listPackages first check that storage is mounted.
 */
package com.branovan.gde;

import android.content.Context;
import android.graphics.Point;
import android.os.Environment;
import android.widget.Toast;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public final class LevelFileUtils
{

    public static Level loadLevel(String absolutePath)
    {
        // This blank Level is returned when the file is missing or unreadable, fails to parse, or
        // lacks the start, goal or points array, since those exceptions are caught.
        Level level = new Level();
        try (FileReader fileReader = new FileReader(absolutePath)) {
                JSONObject json = (JSONObject) new JSONParser().parse(fileReader);
            String name = (String) json.get("name");
            String author = (String) json.get("author");
            String scheme = (String) json.get("scheme");
            String star1 = (String) json.get("1-star");
            String star2 = (String) json.get("2-star");
            String star3 = (String) json.get("3-star");
            Point start = new Point();
            JSONArray array = (JSONArray) json.get("start");
            // Values go through toString and parseInt because json-simple yields whole numbers as
            // Long.
            start.x = Integer.parseInt(array.get(0).toString());
            start.y = Integer.parseInt(array.get(1).toString());
            Point goal = new Point();
            array = (JSONArray) json.get("goal");
            goal.x = Integer.parseInt(array.get(0).toString());
            goal.y = Integer.parseInt(array.get(1).toString());
            ArrayList<Integer> points = new ArrayList<>();
            array = (JSONArray) json.get("points");
            for(int i = 0; i < array.size(); i++) {
                points.add(Integer.parseInt(array.get(i).toString()));
            }
            // The package name is the file's folder name, so gd/PackA/track.gdlvl gives PackA.
            String packageName = new File(absolutePath).getParentFile().getName();
            level = new Level(name, author, scheme, packageName, star1, star2, star3, start, goal, points);
        } catch (FileNotFoundException notFoundException) {
        } catch (IOException | ParseException | NullPointerException ignored) {
        }
        return level;
    }

    public static boolean saveLevel(Context context, Level l) {
        boolean saved = false;
        // The level name is used directly as the file name, so two levels with the same name in
        // one package share a file.
        String filename = l.getName() + ".gdlvl";

        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, R.string.SDCARD_NOT_AVALIABLE, Toast.LENGTH_LONG).show();
        } else {
            File gdDir = Environment.getExternalStorageDirectory();
            //Create the package folder inside the gd folder if not there
            File packageFolder = new File(gdDir.getAbsolutePath() + "/" + "gd" + "/" + l.getPackageName());
            packageFolder.mkdirs();
            //Check if file already exists... recreate it if so.
            File f = new File(packageFolder, filename);
            // An existing file is deleted and created empty. If creating it fails, the save stops
            // with a not-saved toast and returns false.
            if (f.exists()) {
                try {
                    f.delete();
                    f.createNewFile();
                } catch (IOException e) {
                    Toast.makeText(context, R.string.LEVEL_NOT_SAVED, Toast.LENGTH_LONG).show();
                    return saved;
                }
            }
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(f))) {

                // start, goal and points are written unquoted through their string forms, so they
                // must print as JSON arrays such as [10, 20] for loadLevel to read them back. The
                // text fields go through quote().
                buf.write(
                        "{\"name\"  :\"" + quote(l.getName()) + "\",\n" +
                                "\"author\":\"" + quote(l.getAuthor()) + "\",\n" +
                                "\"scheme\":\"" + quote(l.getScheme()) + "\",\n" +
                                "\"1-star\":\"" + quote(l.getStarTime(1)) + "\",\n" +
                                "\"2-star\":\"" + quote(l.getStarTime(2)) + "\",\n" +
                                "\"3-star\":\"" + quote(l.getStarTime(3)) + "\",\n" +
                                "\"start\" :" + l.getStart() + ",\n" +
                                "\"goal\"  :" + l.getGoal() + ",\n" +
                                "\"points\":" + l.getPoints() + "\n" +
                                "}"
                );
                // Closing here flushes before success is shown; if write throws, the try closes it.
                buf.close();
                // A level named TestLevel is saved silently, with no success toast.
                if (!l.getName().equals("TestLevel")) {
                    Toast.makeText(context, R.string.LEVEL_SAVED, Toast.LENGTH_LONG).show();
                }
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.LEVEL_NOT_SAVED, Toast.LENGTH_LONG).show();
            }
        }
        return saved;
    }

    // Escapes backslashes and quotes so text fields stay valid JSON strings
    private static String quote(Object value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static ArrayList listPackages(){
        // A raw list of folder names as Strings, which stays empty when storage is not mounted.
        ArrayList gdDirContents = new ArrayList();
        if(isStorageMounted()){
            File gdDir = new File(  Environment.getExternalStorageDirectory() + "/" + "gd");
            gdDir.mkdirs();
            File[] dirs = gdDir.listFiles();
            // listFiles returns null on an I/O error or when gd is not a directory. Both that case
            // and an empty gd lead to DefaultPackage, which is listed only if mkdirs creates it
            // now.
            if(  dirs == null || dirs.length == 0  ) {
                File defaultDir = new File(gdDir + "/DefaultPackage");
                if(defaultDir.mkdirs())
                    gdDirContents.add(defaultDir.getName());
            }
            else {
                for (File dir: dirs) {
                    // Plain files are skipped, so a gd folder holding only files yields an empty
                    // list and no default folder.
                    if( dir.isDirectory() ) {
                        gdDirContents.add(dir.getName());
                    }
                }
            }
        }
        return gdDirContents;
    }

    static boolean isStorageMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    static String fileNameOf(String absolutePath){
        // Returns just the name with its extension, e.g. track.gdlvl.
        return new File(absolutePath).getName();
    }
}
