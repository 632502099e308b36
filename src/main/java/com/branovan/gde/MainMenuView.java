/*
 * Draws the main menu and hands its touches to a GestureDetector, whose MainMenuTapListener reads
 * the three package-level Sprite fields directly. The constructor places the buttons and the grid
 * from the window size it is given. Each onDraw paints the background colour, then the grid, then
 * the buttons, so the buttons lie on top.
 */
package com.branovan.gde;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The main menu: New track, Levels and Help buttons over the grid, drawn as HelpView is.
 */
public final class MainMenuView extends View {
    private GridBackground grid;
    private int backgroundColor;
    private Paint paint;
    private GestureDetector gestureDetector;
    Sprite newButton;
    Sprite levelsButton;
    Sprite helpButton;

    public MainMenuView(Context context, int winWidth, int winHeight) {
        super(context);
        gestureDetector = new GestureDetector(context, new MainMenuTapListener(this));

        // The buttons stand in a column at the quarters of the window height.
        newButton = new Sprite( BitmapFactory.decodeResource( getResources(), R.drawable.menu_new), winWidth/2, winHeight/4 );
        // With a 470 px window the centres fall at y 117, 235 and 352, all at half the width.
        levelsButton = new Sprite( BitmapFactory.decodeResource( getResources(), R.drawable.menu_levels), winWidth/2, winHeight/2 );
        helpButton = new Sprite( BitmapFactory.decodeResource( getResources(), R.drawable.menu_help), winWidth/2, winHeight*3/4 );

        grid = new GridBackground( winWidth, winHeight, 20, -10, -10 );

        backgroundColor = getResources().getColor(R.color.bg_color);
        paint = new Paint();
        paint.setAntiAlias(true);
        // The grid paint only strokes, so the grid is drawn as lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor( getResources().getColor( R.color.grid_color ) );
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        grid.draw(canvas, paint);
        newButton.draw(canvas);
        levelsButton.draw(canvas);
        helpButton.draw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        gestureDetector.onTouchEvent(event);
        // Returning true for every event, the down included, keeps the rest of the gesture coming
        // to this view. The detector needs that to see the tap's up.
        return true;
    }
}
