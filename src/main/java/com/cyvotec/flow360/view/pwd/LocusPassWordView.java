/*
 * Draws a 3-by-3 gesture pad, collects the nodes a finger passes through, and checks or stores the
 * result for a user id. Node positions and bitmaps are computed lazily on the first onDraw from
 * the view's size. onTouchEvent then appends each newly touched node to path, and on release
 * either resets, flags an error, or disables itself and passes the comma-separated node indices to
 * the OnPasswordListener. A disabled view ignores touches until reset runs: scheduleReset calls it
 * at once for delays of 1 ms or less, and otherwise leaves the work to a RedrawTask on the timer.
 * Stored gestures are read through TrafficDataDao and written to the user-info table by uuid.
 */
package com.cyvotec.flow360.view.pwd;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.FlowDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocusPassWordView extends View {

	private boolean initialized = false;
	/**
	 * Filled by initNodes in row-major order with indices 0 to 8; the entries stay null until the
	 * first draw.
	 */
	private LocusPoint[][] nodes = new LocusPoint[3][3];
	/**
	 * Half the node bitmap height, used both to centre node bitmaps and as the hit radius in
	 * getNodeAt.
	 */
	private float nodeOffset = 0f;
	/**
	 * Result of the gesture.
	 */
	private List<LocusPoint> path = new ArrayList<LocusPoint>();
	private boolean touching = false;
	float touchX;
	float touchY;
	/**
	 * Zero, so scheduleDefaultReset and resetAfterDelay reset immediately rather than through the
	 * timer.
	 */
	private long resetDelay = 0L;
	private int minLength = 2;
	private boolean enabled = true;
	private Matrix matrix = new Matrix();
	/**
	 * Path alpha for the next draw: 50 at start and 130 after scheduleReset. drawAll replaces it
	 * with the paint's own alpha after each path is drawn, so later draws are opaque.
	 */
	private int alpha = 50;
	/**
	 * Set when the finger is off every node, so a trailing segment is drawn from the last node to
	 * (touchX, touchY).
	 */
	boolean showTail = false;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap nodeBitmap;
	private Bitmap nodePressedBitmap;
	private Bitmap nodeErrorBitmap;
	private Bitmap lineBitmap;
	private Bitmap semicircleBitmap;
	private Bitmap semicircleErrorBitmap;
	private Bitmap arrowBitmap;
	private Bitmap lineErrorBitmap;
	private OnPasswordListener listener;
	private float width = 0f;
	private float height = 0f;
	private Timer timer = new Timer();
	private TimerTask resetTask = null;

	/**
	 * The contruction method is used for instantiate.
	 * 
	 * @param context
	 */
	public LocusPassWordView(Context context) {
		super(context);
	}

	/**
	 * Construction method used for layout file instantiation.
	 * 
	 * @param context
	 * @param attrs
	 */
	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Construction method used for layout file instantiation.
	 * 
	 * @param context
	 * @param attrs
	 */
	public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Layout waits for the first draw so that getWidth and getHeight are known; later size
		// changes do not recompute it.
		if (!initialized) {
			initNodes();
		}
		drawAll(canvas);
	}

	private void drawAll(Canvas canvas) {
		int i;
		int j;
		for (i = 0; i < nodes.length; i++)
			for (j = 0; j < nodes[i].length; j++) {
				LocusPoint nd = nodes[i][j];
				if (nd.state == LocusPoint.STATE_CHECK) {
					canvas.drawBitmap(nodePressedBitmap, nd.x - nodeOffset,
							nd.y - nodeOffset, paint);
				} else if (nd.state == LocusPoint.STATE_ERROR) {
					canvas.drawBitmap(nodeErrorBitmap, nd.x - nodeOffset, nd.y
							- nodeOffset, paint);
				} else {
					canvas.drawBitmap(nodeBitmap, nd.x - nodeOffset, nd.y
							- nodeOffset, paint);
				}
			}
		if (path.size() > 0) {
			// draw path
			int oldAlpha = paint.getAlpha();
			paint.setAlpha(alpha);
			LocusPoint firstNode = path.get(0);
			// Each consecutive pair of path nodes gets one segment, styled by the state of its
			// starting node.
			for (int j1 = 1; j1 < path.size(); j1++) {
				LocusPoint p = path.get(j1);
				drawSegment(canvas, firstNode, p);
				firstNode = p;
			}
			if (showTail) {
				drawSegment(canvas, firstNode, new LocusPoint((int) touchX,
						(int) touchY));
			}
			paint.setAlpha(oldAlpha);
			alpha = paint.getAlpha();
		}

	}

	/**
	 * Centres a square pad in the view and places the nodes at its edges and middle. For example,
	 * a 600x800 view gives y = 100 and a 600 square. Then bitmapSize = 600/8*2 = 150 and the
	 * padding is 75. Since 600 % 16 = 8, x becomes 8 after adding 4 twice. The node columns sit at
	 * 83, 308 and 533, and the rows at 175, 400 and 625.
	 */
	private void initNodes() {
		width = getWidth();
		height = getHeight();
		float x = 0;
		float y = 0;
		if (width > height) {
			x = (width - height) / 2f;
			width = height;
		} else {
			y = (height - width) / 2f;
			height = width;
		}
		nodeBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.locus_round_original);
		nodePressedBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.locus_round_click);
		nodeErrorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.locus_round_click_error);
		lineBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.locus_line);
		semicircleBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.locus_line_semicircle);
		lineErrorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.locus_line_error);
		semicircleErrorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.locus_line_semicircle_error);
		arrowBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.locus_arrow);
		float bitmapSize = width;
		if (width > height) {
			bitmapSize = height;
		}
		bitmapSize = bitmapSize / 8f * 2f;
		float paddingLeftRight = bitmapSize / 2f;
		float paddingW = (width % 16 / 2f);
		x += paddingW;
		y += 0;
		x += paddingW;
		// Bitmaps wider than a quarter of the square are all scaled by the same factor, and the
		// edge padding becomes half the scaled node width, so the outer nodes reach the square's
		// edges.
		if (nodeBitmap.getWidth() > bitmapSize) {
			float s = 1f * bitmapSize / nodeBitmap.getWidth();
			nodeBitmap = BitmapUtils.scaleBitmap(nodeBitmap, s);
			nodePressedBitmap = BitmapUtils.scaleBitmap(nodePressedBitmap, s);
			nodeErrorBitmap = BitmapUtils.scaleBitmap(nodeErrorBitmap, s);
			lineBitmap = BitmapUtils.scaleBitmap(lineBitmap, s);
			semicircleBitmap = BitmapUtils.scaleBitmap(semicircleBitmap, s);
			lineErrorBitmap = BitmapUtils.scaleBitmap(lineErrorBitmap, s);
			semicircleErrorBitmap = BitmapUtils.scaleBitmap(semicircleErrorBitmap, s);
			arrowBitmap = BitmapUtils.scaleBitmap(arrowBitmap, s);
			paddingLeftRight = nodeBitmap.getWidth() / 2;
		}
		nodes[0][0] = new LocusPoint(x + 0 + paddingLeftRight, y + 0
				+ paddingLeftRight);
		nodes[0][1] = new LocusPoint(x + width / 2f, y + 0 + paddingLeftRight);
		nodes[0][2] = new LocusPoint(x + width - paddingLeftRight, y + 0
				+ paddingLeftRight);
		nodes[1][0] = new LocusPoint(x + 0 + paddingLeftRight, y + height / 2f);
		nodes[1][1] = new LocusPoint(x + width / 2f, y + height / 2f);
		nodes[1][2] = new LocusPoint(x + width - paddingLeftRight, y + height
				/ 2f);
		nodes[2][0] = new LocusPoint(x + 0 + paddingLeftRight, y + height
				- paddingLeftRight);
		nodes[2][1] = new LocusPoint(x + width / 2f, y + height
				- paddingLeftRight);
		nodes[2][2] = new LocusPoint(x + width - paddingLeftRight, y + height
				- paddingLeftRight);
		// Indices run 0 to 8 along each row and then down the rows; these are the numbers
		// encodeNodes writes out.
		int i = 0;
		int j;
		for (LocusPoint[] node : nodes)
			for (j = 0; j < node.length; j++) {
				node[j].index = i;
				i++;
			}
		nodeOffset = nodeBitmap.getHeight() / 2;
		initialized = true;
	}

	/**
	 * Rotates the canvas about a so the segment can be drawn horizontally. The line bitmap is
	 * stretched to the distance minus the cap width, the semicircle cap is drawn at the far end
	 * and the arrow at a, and then the rotation is undone.
	 */
	private void drawSegment(Canvas canvas, LocusPoint a, LocusPoint b) {
		float tx = a.x;
		float ty = a.y;
		float mx = b.x;
		float my = b.y;
		float arg = (float) GeometryUtils.distance(tx, ty, mx, my);
		float degress = getAngle(a, b);
		canvas.rotate(degress, tx, ty);
		if (a.state == LocusPoint.STATE_ERROR) {
			matrix.setScale((arg - semicircleErrorBitmap.getWidth())
					/ lineErrorBitmap.getWidth(), 1f);
			matrix.postTranslate(tx, ty - lineErrorBitmap.getHeight() / 2f);
			canvas.drawBitmap(lineErrorBitmap, matrix, paint);
			canvas.drawBitmap(semicircleErrorBitmap, arg + tx
					- semicircleErrorBitmap.getWidth(),
					ty - lineErrorBitmap.getHeight() / 2f, paint);
		} else {
			matrix.setScale((arg - semicircleBitmap.getWidth())
					/ lineBitmap.getWidth(), 1f);
			matrix.postTranslate(tx, ty - lineBitmap.getHeight() / 2f);
			canvas.drawBitmap(lineBitmap, matrix, paint);
			canvas.drawBitmap(semicircleBitmap, arg + tx
					- semicircleBitmap.getWidth(),
					ty - lineBitmap.getHeight() / 2f, paint);
		}
		canvas.drawBitmap(arrowBitmap, tx, ty - arrowBitmap.getHeight() / 2f,
				paint);
		canvas.rotate(-degress, tx, ty);
	}

	/**
	 * Returns degrees clockwise from the positive x axis in screen coordinates, where y grows
	 * downward. If b is directly right of a the result is 0, below is 90, left is 180, above is
	 * 270, and the same point is 0. Diagonals combine a quadrant base of 0, 360, 90 or 270 with
	 * GeometryUtils.angle of the two leg lengths.
	 */
	public float getAngle(LocusPoint a, LocusPoint b) {
		float mx = a.x;
		float my = a.y;
		float tx = b.x;
		float ty = b.y;
		float degress = 0;
		if (tx == mx) {
			if (ty > my) {
				degress = 90;
			} else if (ty < my) {
				degress = 270;
			}
		} else if (ty == my) {
			if (tx > mx) {
				degress = 0;
			} else if (tx < mx) {
				degress = 180;
			}
		} else {
			if (tx > mx) {
				if (ty > my) {
					degress += 0 + getDistance(Math.abs(ty - my),
							Math.abs(tx - mx));
				} else if (ty < my) {
					degress = 360 - getDistance(Math.abs(ty - my),
							Math.abs(tx - mx));
				}
			} else if (tx < mx) {
				if (ty > my) {
					degress += 90 + getDistance(Math.abs(tx - mx),
							Math.abs(ty - my));
				} else if (ty < my) {
					degress = 270 - getDistance(Math.abs(tx - mx),
							Math.abs(ty - my));
				}
			}
		}
		return degress;
	}

	private float getDistance(float x, float y) {
		return (float) GeometryUtils.angle(x, y);
	}

	public int[] indexToRowCol(int index) {
		// Row-major order: index 5 gives row 1, column 2.
		return new int[] { index / 3, index % 3 };
	}

	private LocusPoint getNodeAt(float touchX, float touchY) {
		try {
			int i;
			int j;
			for (i = 0; i < nodes.length; i++) {
				for (j = 0; j < nodes[i].length; j++) {
					LocusPoint node = nodes[i][j];
					// A touch hits a node when it lies within nodeOffset of the node's centre; the
					// first match in row-major order wins.
					boolean isin = CircleUtils.isPointInCircle(node.x, node.y,
							nodeOffset, (int) touchX, (int) touchY);
					if (isin) {
						return node;
					}
				}
			}

			return null;
		} catch (Exception e) {
			initNodes();
		}
		return null;
	}

	final void reset() {
		for (LocusPoint pwdNode : path) {
			pwdNode.state = LocusPoint.STATE_NORMAL;
		}
		path.clear();
		enable();
	}

	/**
	 * 0 means not in the path; 2 means already in a path of more than two nodes but not its last;
	 * 1 covers the rest. onTouchEvent adds only state-0 nodes, so a node appears at most once.
	 */
	private int getNodeState(LocusPoint node) {
		if (path.contains(node)) {
			if (path.size() > 2) {
				if (path.get(path.size() - 1).index != node.index)
					return 2;
			}
			return 1;
		} else {
			return 0;
		}
	}

	private void addNode(LocusPoint node) {
		path.add(node);
	}

	/**
	 * Returns an empty string unless the path is non-empty and at least minLength nodes long.
	 */
	private String encodeNodes() {
		if (path.size() >= minLength && path.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (LocusPoint node : path) {
				// Indices are joined with commas, so a path through 0, 4 and 8 gives "0,4,8";
				// deleteCharAt drops the leading comma.
				sb.append(",").append(node.index);
			}
			return sb.deleteCharAt(0).toString();
		} else {
			return "";
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}
		boolean complete = false;
		showTail = false;
		float tx = event.getX();
		float ty = event.getY();
		LocusPoint node = null;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch cancels any pending timed reset before the old path is cleared.
			if (resetTask != null) {
				resetTask.cancel();
				resetTask = null;
			}
			reset();
			// A press on a node starts a gesture; that node is added below because complete is
			// still false.
			node = getNodeAt(tx, ty);
			if (node != null) {
				touching = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touching) {
				node = getNodeAt(tx, ty);
				if (node == null) {
					showTail = true;
					touchX = tx;
					touchY = ty;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			node = getNodeAt(tx, ty);
			touching = false;
			complete = true;
			break;
		}
		// Moving over an already used node draws a tail instead of adding the node again.
		if (!complete && touching && node != null) {
			int i = getNodeState(node);
			if (i == 2) {
				showTail = true;
				touchX = tx;
				touchY = ty;
			} else if (i == 0) {
				node.state = LocusPoint.STATE_CHECK;
				addNode(node);
			}
		}
		if (complete) {
			// On release, a single node is dropped silently. A path of at least two nodes but
			// shorter than minLength, which happens only when minLength is above 2, is marked
			// wrong, reset with the default delay and announced by a toast. A long enough path
			// disables the pad and goes to the listener. With no listener the path stays on screen
			// and the pad stays enabled.
			if (path.size() == 1) {
				reset();
			} else if (path.size() < minLength && path.size() > 0) {
				markError();
				scheduleDefaultReset();
				Toast.makeText(getContext(), "密码太短,请重新输入!",
						Toast.LENGTH_SHORT).show();
			} else if (listener != null && path.size() >= minLength) {
				disable();
				listener.onComplete(encodeNodes());
			}
		}

		postInvalidate();
		return true;
	}

	private void markError() {
		for (LocusPoint pwdNode : path) {
			pwdNode.state = LocusPoint.STATE_ERROR;
		}
	}

	/**
	 * Marks the path as wrong and resets it after the default delay.
	 */
	public void resetAfterDelay() {
		showErrorAndReset(resetDelay);
	}

	/**
	 * Flags every path node as wrong so drawAll uses the error bitmaps, then hands off to
	 * scheduleReset.
	 */
	public void showErrorAndReset(long delay) {
		for (LocusPoint pwdNode : path) {
			pwdNode.state = LocusPoint.STATE_ERROR;
		}
		scheduleReset(delay);
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}

	public void scheduleDefaultReset() {
		scheduleReset(resetDelay);
	}

	public void scheduleReset(long delay) {
		// Delays of 1 ms or less reset at once. Longer delays raise the path alpha to 130, replace
		// any pending task and schedule a RedrawTask.
		if (delay > 1) {
			if (resetTask != null) {
				resetTask.cancel();
			}
			alpha = 130;
			postInvalidate();
			resetTask = new RedrawTask(this);

			timer.schedule(resetTask, delay);
		} else {
			reset();
			postInvalidate();
		}
	}

	/**
	 * Bind listener.
	 * 
	 * @param listener
	 */
	public void setListener(OnPasswordListener listener) {
		this.listener = listener;
	}

	/**
	 * Get locked password.
	 * 
	 * @return
	 */
	private String getStoredPassword(int uuid) {
		// Reads the gesture string for uuid through TrafficDataDao; checkPassword compares against
		// this value and hasPassword tests it.
		String userPwd = TrafficDataDao.getUserInfo(getContext(), uuid).getGesturePwd();
		return userPwd;
	}

	/**
	 * Whether the user's stored gesture password is blank.
	 * 
	 * @return
	 */
	public boolean hasPassword(int uuid) {
		// True when the stored gesture is blank, meaning none is saved; callers branch on that
		// meaning.
		boolean isSetPassword = StringUtils.isBlank(getStoredPassword(uuid));
		return isSetPassword;
	}

	/**
	 * Verify password.
	 * 
	 * @param password
	 * @return
	 */
	public boolean checkPassword(String password, int uuid) {
		boolean checkResult = false;
		// Blank input never matches, even when the stored gesture is also blank. Otherwise the
		// encoded string, such as "0,4,8", must equal the stored one exactly.
		if (StringUtils.isNotBlank(password)) {
			if (password.equals(getStoredPassword(uuid))) {
				checkResult = true;
			}
		}
		return checkResult;
	}

	/**
	 * Save password to the database.
	 * 
	 * @param pwd
	 */
	public void savePassword(String pwd, int uuid) {
		ContentValues values = new ContentValues();
		// Writes the encoded gesture and sets the flag to 1 on the row whose uuid matches; update
		// inserts nothing if no row matches.
		values.put("gesturePwd", pwd);
		values.put("is_setting_gesturePwd", 1);
		FlowDatabaseHelper.getDatabase(getContext()).update(
				FlowDatabaseHelper.userInfoTable, values, "uuid =" + uuid,
				null);
	}
	/**
	 * 清除手势密码
	 * @param uuid
	 */
	public void clearPassword(int uuid) {
		ContentValues values = new ContentValues();
		// Stores an empty gesture with flag 0, after which hasPassword reports true.
		values.put("gesturePwd", "");
		values.put("is_setting_gesturePwd", 0);
		FlowDatabaseHelper.getDatabase(getContext()).update(
				FlowDatabaseHelper.userInfoTable, values, "uuid =" + uuid,
				null);
		
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public interface OnPasswordListener {
		public void onComplete(String password);
	}
}
