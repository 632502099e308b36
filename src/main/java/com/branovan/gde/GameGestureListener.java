/*
 * Turns taps and drags on the track editor into edits. A single tap first goes to the arrow menu.
 * Index -1 toggles the menu, paints or erases, and indices 0 to 3 preview the track in the game,
 * save it under a new name, start a new track, or switch between draw and delete mode. onDown
 * clears the brush's and pieces' hit tests so each gesture starts fresh, and onScroll then drags
 * the brush, one piece, or everything. The view's fields are read and written directly, with the
 * brush at elements index 0 and pieces from index 2 on.
 */
package com.branovan.gde;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

final class GameGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final TrackEditorView view;

    GameGestureListener(TrackEditorView view)
    {
        this.view = view;
    }


    @Override
    public final boolean onSingleTapUp(MotionEvent event)
    {
        // Case -1 is a tap that picked no option. It toggles the arrows when isHitAt reports a
        // hit, and otherwise edits the brush.
        int selectedOption = view.arrows.getHitIndex((int)(event.getX()), (int)(event.getY()));
        switch (selectedOption)
        {
            case -1:
                Brush b = (Brush) view.elements.get(0);
                if (view.arrows.isHitAt((int)(event.getX()), (int)(event.getY())))
                {
                    view.arrows.toggle();
                }
                else
                {
                    // In draw mode taps paint; in delete mode a tap erases the brush point it hits.
                    if(!view.deleteMode)
                    {
                        b.paintAt(event.getX(), event.getY());
                    }
                    else
                    {
                        // erase() is only called when hitTest reports the tap on the brush.
                        if(b.hitTest(event.getX(), event.getY()))
                        {
                            b.erase();
                        }
                    }
                }
                break;
            case 0:
                PackageManager pm = view.getContext().getPackageManager();
                // getLaunchIntentForPackage returns null when the game is not installed, which
                // leads to the error dialog instead of a save.
                Intent GDTR = pm.getLaunchIntentForPackage("se.codebrew.gdtr");
                if (GDTR == null)
                {
                    Context context = view.getContext();
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.CustomDialogThemeDark);
                    final View failureView = LayoutInflater.from(wrapper).inflate(R.layout.game_not_found, null);
                    AlertDialog.Builder failureDialogBuilder = new AlertDialog.Builder(wrapper).setTitle("Preview Error").setView(failureView);
                    final Dialog failureDialog = failureDialogBuilder.create();
                    ((TextView) failureView.findViewById(R.id.gameErrorDialogText)).setText("Could not find the game on this device");
                    ((Button) failureView.findViewById(R.id.gameFailureDialogBtn)).setOnClickListener(new DismissDialogListener(failureDialog));
                    failureDialog.show();
                    // Leaving the switch here means nothing is saved when the game is missing.
                    break;
                }
                // Saving needs mounted external storage. Otherwise the SD card error is shown and
                // the tap ends.
                if (!LevelFileUtils.isStorageMounted()) { SdCardDialogs.showSdCardError(view.getContext()); break; }
                // The level is built from the pieces at elements 2 and 3 and the brush at 0, and
                // kept in savedTrack.
                view.savedTrack = new Level(	(Piece)view.elements.get(2),
                                                (Piece)view.elements.get(3),
                                                (Brush)view.elements.get(0)
                                           );
                // prepare() gets the current zoom and level size, and the preview dialog appears
                // only after save() returns true.
                if (view.savedTrack.save(view.getContext()))
                {
                    view.savedTrack.prepare(view.getContext(), view.zoom, view.levelHeight, view.levelWidth);
                    // With CLEAR_TOP, if the game's activity is already in its task, the
                    // activities above it are cleared rather than a new copy being stacked.
                    GDTR.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    final Context context = view.getContext();
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.CustomDialogThemeDark);
                    final View previewView = LayoutInflater.from(wrapper).inflate(R.layout.preview, null);
                    AlertDialog.Builder previewDialogBuilder = new AlertDialog.Builder(wrapper).setTitle("Preview").setView(previewView);
                    final Dialog previewDialog = previewDialogBuilder.create();
                    ((Button) previewView.findViewById(R.id.previewDialogContinue)).setOnClickListener(new StartActivityListener(context, GDTR, previewDialog));
                    ((Button) previewView.findViewById(R.id.previewDialogBack)).setOnClickListener(new DismissDialogListener(previewDialog));
                    previewDialog.show();
                }
                break;
            case 1:
                if(LevelFileUtils.isStorageMounted()) {
                    view.savedTrack = new Level(	(Piece)view.elements.get(2),
                                                    (Piece)view.elements.get(3),
                                                    (Brush)view.elements.get(0)
                                               );
                    // Save-as first saves the track under its present name, and saveAs() runs only
                    // if that save succeeded.
                    if (view.savedTrack.save(view.getContext()))
                    {
                        view.saveAs();
                    }
                }
                else
                {
                    SdCardDialogs.showSdCardError(view.getContext());
                }
                break;
            case 2:
                // exitMode is set to reset before the save question. With storage unmounted no
                // save is possible, so the track is reset at once.
                view.exitMode = "reset";
                ((TextView) view.saveQuestionView.findViewById(R.id.saveQDialogText)).setText("Save current track before making a new one?");
                if( LevelFileUtils.isStorageMounted() )
                {
                    view.saveQuestionDialog.show();
                }
                else
                {
                    view.reset();
                }
                break;
            case 3:
                // The arrow bitmap, a toast and the background color all change with the flag, so
                // the current mode stays visible.
                if(!view.deleteMode)
                {
                    view.deleteMode = true;
                    view.arrows.setBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.delete));
                    Toast.makeText(view.getContext(), "Delete mode is ON", Toast.LENGTH_SHORT).show();
                    view.backgroundColor = view.getResources().getColor(R.color.bg_color_dm);
                }
                else
                {
                    view.deleteMode = false;
                    view.arrows.setBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.draw));
                    Toast.makeText(view.getContext(), "Draw mode is ON", Toast.LENGTH_SHORT).show();
                    view.backgroundColor = view.getResources().getColor(R.color.bg_color);
                }
                break;
            default:
                break;
        }
        // Every tap is reported as consumed, including one with an unhandled index.
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent event)
    {
        // A hit test at NaN, which equals no touch point, drops the hits cached by the last
        // gesture, so a gesture that starts at the same point tests the items where they are now.
        ((Brush) view.elements.get(0)).hitTest(Float.NaN, Float.NaN);
        // Index 1 is skipped, so only the brush and the entries from 2 on are hit-tested.
        for(int i = 2; i < view.elements.size(); i++)
        {
            ((Piece) view.elements.get(i)).hitTest(Float.NaN, Float.NaN);
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent m1, MotionEvent m2, float distanceX, float distanceY)
    {
        // GestureDetector gives the distance as the last position minus the current one, so it is
        // negated. Example: the finger moves 10 px right, distanceX is -10, and translate gets
        // +10.
        distanceX = -distanceX;
        distanceY = -distanceY;
        Brush b = (Brush) view.elements.get(0);
        if(!view.deleteMode )
        {
            // The gesture's start point m1 picks the target. Piece.hitTest caches by point, so
            // later scroll events with the same m1 reuse the first answer.
            if( b.hitTest(m1.getX(), m1.getY()) )
            {
                b.move(distanceX, distanceY);
                return true;
            }
            else
            {
                // Only the first piece hit, in list order, is dragged, and the loop returns.
                for(int i = 2; i < view.elements.size(); i++)
                {
                    Piece p = (Piece)view.elements.get(i);
                    if( p.hitTest(m1.getX(), m1.getY()) )
                    {
                        p.translate(distanceX, distanceY);
                        return true;
                    }
                }
            }
        }

        // In delete mode, or when nothing was hit, every element is translated, which pans the
        // whole track.
        for(int i = 0; i < view.elements.size(); i++)
        {
            ((TrackElement) view.elements.get(i)).translate(distanceX, distanceY);
        }
        return true;
    }
}
