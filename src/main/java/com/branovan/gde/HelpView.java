/*
 * Shows a four-page help screen over a grid, with left and right arrow sprites at the side edges.
 * The constructor decodes each page and arrow image and scales them all by one factor fitted to
 * page 1. onDraw then paints the background, the grid, the current page and the arrows. Touches go
 * to a gesture detector whose HelpTapListener changes the page and starts another activity at
 * either end.
 */
package com.branovan.gde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class HelpView extends View {
    private GridBackground grid;
    private int backgroundColor;
    private Paint paint;
    private GestureDetector gestureDetector;
    private Bitmap page1Bitmap;
    private Bitmap page2Bitmap;
    private Bitmap page3Bitmap;
    private Bitmap page4Bitmap;
    private Bitmap leftArrowBitmap;
    private Bitmap rightArrowBitmap;
    private int height;
    private int width;
    /**
     * HelpTapListener changes page. onDraw also handles -1 and 4, the values page holds right
     * after stepping past either end.
     */
    int page = 0;
    Sprite leftArrow;
    Sprite rightArrow;
    /**
     * HelpTapListener starts its activities from this navigation context.
     */
    Context context;

    /**
     * contextMain builds the View. navigationContext drives the gesture detector and page
     * navigation.
     */
    public HelpView(Context contextMain, int winWidth, int winHeight, Context navigationContext) {
        super(contextMain);
        context = navigationContext;
        width = winWidth;
        height = winHeight;
        gestureDetector = new GestureDetector(navigationContext, new HelpTapListener(this));
        page1Bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.help1);

        // The smaller of the height and width ratios fits page 1 inside the window with its aspect
        // kept. Example: a 1000×500 image in an 800×600 window gives 1.2 and 0.8, so 0.8 scales it
        // to 800×400.
        float scaleFactor =  (float)height / page1Bitmap.getHeight();
        float scaleFactor2 = (float)width / page1Bitmap.getWidth();
        scaleFactor = scaleFactor < scaleFactor2 ? scaleFactor: scaleFactor2;
        page1Bitmap = Bitmap.createScaledBitmap( page1Bitmap, (int)(page1Bitmap.getWidth() * scaleFactor), (int)(page1Bitmap.getHeight() * scaleFactor), true);

        page2Bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.help2);
        // The other pages and the arrows reuse page 1's factor, so they keep their size relative
        // to it rather than each being fitted to the window.
        page2Bitmap = Bitmap.createScaledBitmap( page2Bitmap, (int)(page2Bitmap.getWidth() * scaleFactor), (int)(page2Bitmap.getHeight() * scaleFactor), true);
        page3Bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.help3);
        page3Bitmap = Bitmap.createScaledBitmap( page3Bitmap, (int)(page3Bitmap.getWidth() * scaleFactor), (int)(page3Bitmap.getHeight() * scaleFactor), true);
        page4Bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.help4);
        page4Bitmap = Bitmap.createScaledBitmap( page4Bitmap, (int)(page4Bitmap.getWidth() * scaleFactor), (int)(page4Bitmap.getHeight() * scaleFactor), true);
        leftArrowBitmap = BitmapFactory.decodeResource( getResources(), R.drawable.help_left_arrow);
        leftArrowBitmap = Bitmap.createScaledBitmap( leftArrowBitmap, (int)(leftArrowBitmap.getWidth() * scaleFactor), (int)(leftArrowBitmap.getHeight() * scaleFactor), true);
        rightArrowBitmap = BitmapFactory.decodeResource( getResources(), R.drawable.help_right_arrow);
        rightArrowBitmap = Bitmap.createScaledBitmap( rightArrowBitmap, (int)(rightArrowBitmap.getWidth() * scaleFactor), (int)(rightArrowBitmap.getHeight() * scaleFactor), true);

        // With spacing 20 and offset -10, the thick axes fall just off screen, leaving only faint
        // lines at 10, 30, 50 and so on.
        grid = new GridBackground( winWidth, winHeight, 20, -10, -10 );

        leftArrow = new Sprite( leftArrowBitmap, 3 + leftArrowBitmap.getWidth()/2 , winHeight/2 );
        // The arrows sit halfway down the window, placed symmetrically about its width.
        rightArrow = new Sprite( rightArrowBitmap, winWidth - 3 - rightArrowBitmap.getWidth()/2 , winHeight/2 );

        backgroundColor = getResources().getColor(R.color.bg_color);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // GridBackground resets this paint's stroke width and alpha on every draw, so those
        // settings are not fixed here.
        paint.setColor( getResources().getColor( R.color.grid_color ) );
    }

    //## Method which handles all drawing
    @Override
    protected final void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        grid.draw(canvas, paint);

        //Draw Help Page
        switch(page)
        {
            case 0:
            case -1:
                // Each page is drawn centred vertically on the window height.
                canvas.drawBitmap( page1Bitmap, (width - page1Bitmap.getWidth())/2, (height - page1Bitmap.getHeight())/2, null);
                break;
            case 1:
                canvas.drawBitmap( page2Bitmap, (width - page1Bitmap.getWidth())/2, (height - page2Bitmap.getHeight())/2, null);
                break;
            case 2:
                canvas.drawBitmap( page3Bitmap, (width - page1Bitmap.getWidth())/2, (height - page3Bitmap.getHeight())/2, null);
                break;
            case 3:
            case 4:
                canvas.drawBitmap( page4Bitmap, (width - page1Bitmap.getWidth())/2, (height - page4Bitmap.getHeight())/2, null );
                break;

        }

        leftArrow.draw(canvas);
        rightArrow.draw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Every event goes to the detector and true is returned, so the view keeps getting the
        // rest of the gesture. Without that, the detector would never see the up event that
        // confirms a tap.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
