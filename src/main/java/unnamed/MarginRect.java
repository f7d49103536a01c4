/*
 * Holds four float edges and compares them with, or fills them from, an int array of length 2
 * (left, top) or 4 (left, top, right, bottom); arrays of any other length match nothing and change
 * nothing.
 */
package unnamed;

public final class MarginRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public final boolean equalsBounds(int[] xywh) {

        if (xywh.length == 2) {
            if (left == xywh[0] && this.top == xywh[1]) {
                return true;
            }
        } else if (xywh.length == 4) {
            if (left == xywh[0] && this.top == xywh[1] && this.right == xywh[2] && this.bottom == xywh[3]) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * A zero in slot 0 or 1 leaves left or top unchanged, while right and bottom are overwritten
     * even with zero; e.g. {0, 5, 8, 9} keeps left and sets top 5, right 8, bottom 9.
     */
    public final void setBounds(int[] xywh) {
    	if(xywh.length == 2) {
    		if(xywh[0] != 0) {
    			left = xywh[0];
    		}
    		
    		if(xywh[1] != 0) {
    			this.top = xywh[1];
    		}
    	}
    	
    	if(xywh.length == 4) {
    		if(xywh[0] != 0) {
    			left = xywh[0];
    		}
    		
    		if(xywh[1] != 0) {
    			this.top = xywh[1];
    		}
    		
    		this.right = xywh[2];
    		this.bottom = xywh[3];
    	}
    }
}
