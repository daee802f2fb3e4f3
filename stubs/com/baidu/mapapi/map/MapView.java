// Stand-in for the Baidu map SDK's map view: no tiles; draws the overlays and the location dot around the camera
// centre (Web Mercator scale for the zoom level) and passes taps on markers to the map's marker listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(242, 239, 233));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These two show nothing, and onResume and onPause do nothing, whereas the SDK shows the
     * controls and pauses or resumes map rendering.
     */
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private PointF toScreen(LatLng p) {
        MapStatus s = map.getMapStatus();
        LatLng c = s.target != null ? s.target : p;
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(c.latitude)) / Math.pow(2, s.zoom);
        double dx = (p.longitude - c.longitude) * 111320d * Math.cos(Math.toRadians(c.latitude)) / metresPerPixel;
        double dy = (p.latitude - c.latitude) * 110540d / metresPerPixel;
        return new PointF((float) (getWidth() / 2d + dx), (float) (getHeight() / 2d - dy));
    }

    /**
     * Lines come first, then markers, each in insertion order; the SDK orders them by zIndex and
     * draws each line in its own colour and width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : map.overlays()) {
            if (o instanceof Polyline) {
                paint.setColor(Color.rgb(56, 128, 255));
                paint.setStrokeWidth(6);
                List<LatLng> pts = ((Polyline) o).getPoints();
                for (int i = 1; i < pts.size(); i++) {
                    PointF a = toScreen(pts.get(i - 1)), b = toScreen(pts.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            }
        }
        for (Overlay o : map.overlays()) {
            if (o instanceof Marker) {
                Marker m = (Marker) o;
                PointF p = toScreen(m.getPosition());
                Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p.x, p.y, 12, paint);
                }
            }
        }
        MyLocationData d = map.getLocationData();
        if (map.isMyLocationEnabled() && d != null) {
            PointF p = toScreen(new LatLng(d.latitude, d.longitude));
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
    }

    /**
     * Every touch is consumed and the map never pans or zooms; the SDK moves the camera on drag
     * and pinch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Marker nearest = null;
        float best = 48 * getResources().getDisplayMetrics().density;
        for (Overlay o : map.overlays()) {
            if (o instanceof Marker) {
                PointF p = toScreen(((Marker) o).getPosition());
                float d = (float) Math.hypot(p.x - event.getX(), p.y - event.getY());
                if (d <= best) {
                    best = d;
                    nearest = (Marker) o;
                }
            }
        }
        if (nearest != null) map.clickMarker(nearest);
        return true;
    }
}
