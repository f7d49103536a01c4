/*
 * Named path that stores an array of PathData. setPathData updates the current entries in place
 * when NativeBridge.canMorph accepts the old and new arrays, and otherwise replaces the array with
 * a copy from NativeBridge.copyPaths.
 */
package unnamed;

public abstract class VectorPath extends BasePath {
    public PathData pathData[] = null;
    public int pathType = 0;
    public String pathName;

    public VectorPath(VectorPath path) {
        super();
        this.pathName = path.pathName;
        this.pathData = NativeBridge.copyPaths(path.pathData);
    }

    public PathData[] getPathData() {
        return pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathData pathData[]) {
        if (!NativeBridge.canMorph(this.pathData, pathData)) {
            this.pathData = NativeBridge.copyPaths(pathData);
        } else {
            // In-place updates keep the same array and PathData objects, so an array obtained
            // earlier from getPathData sees the new types and points.
            PathData[] localCopy = this.pathData;
            for (int i = 0; i < pathData.length; i++) {
                localCopy[i].type = pathData[i].type;
                for (int j = 0; j < pathData[i].points.length; j++) {
                    localCopy[i].points[j] = pathData[i].points[j];
                }
            }
        }
    }

    public VectorPath() {
    }
}
