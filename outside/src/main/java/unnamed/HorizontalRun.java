/*
 * Solves a widget's horizontal start, end and width nodes in a dependency graph; for
 * ratio-constrained widgets it also sets the height of the vertical run. apply first tries to size
 * the width, either as a share of the parent's width or from the dimension ratio against the
 * vertical run's nodes. It then places start and end between their targets according to the
 * widget's bias. Any node that is not ready ends the step early. Ratio pairs go through
 * applyDimensionRatio and the static tempSize array, and updateWidget copies the final start into
 * the widget.
 */
package unnamed;

import java.util.ArrayList;

public final class HorizontalRun extends WidgetRun {
    /**
     * A single scratch pair shared by all instances. applyDimensionRatio writes the width to index
     * 0 and the height to index 1, and callers read both back immediately.
     */
    public static final int[] tempSize = new int[2];

    public HorizontalRun(final ConstraintWidget widget) {
        super(widget);
    }

    /**
     * Recomputes this run's nodes from the current state of their targets. When a needed node is
     * not ready, the call ends and leaves the nodes as they are.
     */
    @Override
    public final void apply(final Dependency dependency) {
        // With state 3, the sizing and bias logic is skipped and only updateAll runs, on the left
        // and right anchors.
        if (Formats.getState(resolutionNode) != 3) {
            final DimensionNode dimension = this.dimension;
            final boolean dimensionResolved = dimension.resolved;
            final DependencyNode start = this.start;
            final DependencyNode end = this.end;
            // Breaking out of this label goes on to the placement step. The returns inside it end
            // apply without placing anything.
            resolveDimension:
            {
                // Sizing happens only while the width is unresolved and this run's state is 3.
                // Otherwise placement uses whatever is already resolved.
                if (!dimensionResolved && this.state == 3) {
                    final ConstraintWidget widget = this.widget;
                    final int horizontalBehaviour = widget.horizontalDimensionBehaviour;
                    if (horizontalBehaviour != 2) {
                        if (horizontalBehaviour == 3) {
                            final int verticalBehaviour = widget.verticalDimensionBehaviour;
                            if (verticalBehaviour != 0 && verticalBehaviour != 3) {
                                // Width follows the vertical dimension through the ratio
                                final int ratioSide = widget.dimensionRatioSide;
                                final int size;
                                // Side 1 divides the height by the ratio, sides 0 and -1 multiply
                                // by it, and any other side gives 0. For example, height 200 with
                                // ratio 1.5 gives 300 for side 0 and (int)(133.3 + 0.5) = 133 for
                                // side 1.
                                if (ratioSide != -1) {
                                    if (ratioSide == 0) {
                                        size = (int) (widget.verticalRun.dimension.value * widget.dimensionRatio + 0.5F);
                                    } else if (ratioSide != 1) {
                                        size = 0;
                                    } else {
                                        size = (int) (widget.verticalRun.dimension.value / widget.dimensionRatio + 0.5F);
                                    }
                                } else {
                                    size = (int) (widget.verticalRun.dimension.value * widget.dimensionRatio + 0.5F);
                                }
                                dimension.resolve(size);
                            } else {
                                // In this case width and height are solved together from whichever
                                // anchors are connected, and both runs' dimensions are resolved
                                // here.
                                final WidgetRun verticalRun = widget.verticalRun;
                                final DependencyNode verticalStart = verticalRun.start;
                                final DependencyNode verticalEnd = verticalRun.end;
                                final boolean hasLeft = widget.leftAnchor.target != null;
                                final boolean hasTop = widget.topAnchor.target != null;
                                final boolean hasRight = widget.rightAnchor.target != null;
                                final boolean hasBottom = widget.bottomAnchor.target != null;
                                final int ratioSide = widget.dimensionRatioSide;
                                if (hasLeft && hasTop && hasRight && hasBottom) {
                                    final float ratio = widget.dimensionRatio;
                                    final ArrayList verticalStartTargets = verticalStart.targets;
                                    final int[] tempSize = HorizontalRun.tempSize;
                                    // Three situations are handled: vertical already resolved,
                                    // horizontal already resolved, or all nodes only ready. When a
                                    // node is only ready, its position comes from its first
                                    // target.
                                    if (verticalStart.resolved && verticalEnd.resolved) {
                                        if (start.readyToSolve && end.readyToSolve) {
                                            applyDimensionRatio(tempSize,
                                                    ((DependencyNode) start.targets.get(0)).value + start.margin,
                                                    ((DependencyNode) end.targets.get(0)).value - end.margin,
                                                    verticalStart.value + verticalStart.margin,
                                                    verticalEnd.value - verticalEnd.margin, ratio, ratioSide);
                                            dimension.resolve(tempSize[0]);
                                            widget.verticalRun.dimension.resolve(tempSize[1]);
                                            return;
                                        }
                                        // The vertical nodes are resolved but the horizontal
                                        // targets are not ready, so the call ends without
                                        // placement.
                                        return;
                                    }
                                    // Here the resolved horizontal values are used directly, while
                                    // the vertical positions still come from the vertical nodes'
                                    // targets.
                                    if (start.resolved && end.resolved) {
                                        if (!verticalStart.readyToSolve || !verticalEnd.readyToSolve) {
                                            return;
                                        }
                                        applyDimensionRatio(tempSize, start.value + start.margin, end.value - end.margin,
                                                ((DependencyNode) verticalStartTargets.get(0)).value + verticalStart.margin,
                                                ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin,
                                                ratio, ratioSide);
                                        dimension.resolve(tempSize[0]);
                                        widget.verticalRun.dimension.resolve(tempSize[1]);
                                    }
                                    // Needs all four nodes ready. Each side's span runs from its
                                    // first target plus its start margin to its first target minus
                                    // its end margin.
                                    if (!start.readyToSolve || !end.readyToSolve || !verticalStart.readyToSolve
                                            || !verticalEnd.readyToSolve) {
                                        return;
                                    }
                                    applyDimensionRatio(tempSize,
                                            ((DependencyNode) start.targets.get(0)).value + start.margin,
                                            ((DependencyNode) end.targets.get(0)).value - end.margin,
                                            ((DependencyNode) verticalStartTargets.get(0)).value + verticalStart.margin,
                                            ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin,
                                            ratio, ratioSide);
                                    dimension.resolve(tempSize[0]);
                                    widget.verticalRun.dimension.resolve(tempSize[1]);
                                } else if (hasLeft && hasRight) {
                                    if (!start.readyToSolve || !end.readyToSolve) {
                                        return;
                                    }
                                    final float ratio = widget.dimensionRatio;
                                    final int startValue = ((DependencyNode) start.targets.get(0)).value + start.margin;
                                    final int endValue = ((DependencyNode) end.targets.get(0)).value - end.margin;
                                    // Sides -1 and 0 take the height as width × ratio, side 1
                                    // takes width ÷ ratio, and any other side resolves nothing.
                                    if (ratioSide != -1 && ratioSide != 0) {
                                        if (ratioSide == 1) {
                                            final int width = limitDimension(endValue - startValue, 0);
                                            final int height = (int) (width / ratio + 0.5F);
                                            final int limitedHeight = limitDimension(height, 1);
                                            // If clamping changed the height, the width is rebuilt
                                            // from the clamped height to keep the ratio. For
                                            // example, span 400 with ratio 0.5 gives height 800;
                                            // clamped to 600, the width becomes 300.
                                            dimension.resolve(height != limitedHeight ? (int) (limitedHeight * ratio + 0.5F) : width);
                                            widget.verticalRun.dimension.resolve(limitedHeight);
                                        }
                                    } else {
                                        final int width = limitDimension(endValue - startValue, 0);
                                        final int height = (int) (width * ratio + 0.5F);
                                        final int limitedHeight = limitDimension(height, 1);
                                        // Side 0 mirrors this: span 400 with ratio 0.5 gives
                                        // height 200; clamped to 150, the width becomes (int)(150
                                        // / 0.5 + 0.5) = 300.
                                        dimension.resolve(height != limitedHeight ? (int) (limitedHeight / ratio + 0.5F) : width);
                                        widget.verticalRun.dimension.resolve(limitedHeight);
                                    }
                                } else if (hasTop && hasBottom) {
                                    if (!verticalStart.readyToSolve || !verticalEnd.readyToSolve) {
                                        return;
                                    }
                                    final float ratio = widget.dimensionRatio;
                                    final int startValue = ((DependencyNode) verticalStart.targets.get(0)).value + verticalStart.margin;
                                    final int endValue = ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin;
                                    // Side 0 takes the width as height × ratio. Sides -1 and 1
                                    // continue below with width = height ÷ ratio, and any other
                                    // side breaks out with nothing resolved.
                                    if (ratioSide != -1) {
                                        if (ratioSide == 0) {
                                            final int height = limitDimension(endValue - startValue, 1);
                                            final int width = (int) (height * ratio + 0.5F);
                                            final int limitedWidth = limitDimension(width, 0);
                                            // A clamped width feeds back into the height so the
                                            // pair keeps the ratio. The clamped width is resolved
                                            // in both cases.
                                            final int resolvedHeight = width != limitedWidth ? (int) (limitedWidth / ratio + 0.5F) : height;
                                            dimension.resolve(limitedWidth);
                                            widget.verticalRun.dimension.resolve(resolvedHeight);
                                            break resolveDimension;
                                        }
                                        if (ratioSide != 1) {
                                            break resolveDimension;
                                        }
                                    }
                                    // For example, height 300 with ratio 1.5 gives width (int)(200
                                    // + 0.5) = 200. If clamping leaves the width at 200, the
                                    // height stays 300.
                                    final int height = limitDimension(endValue - startValue, 1);
                                    final int width = (int) (height / ratio + 0.5F);
                                    final int limitedWidth = limitDimension(width, 0);
                                    final int resolvedHeight = width != limitedWidth ? (int) (limitedWidth * ratio + 0.5F) : height;
                                    dimension.resolve(limitedWidth);
                                    widget.verticalRun.dimension.resolve(resolvedHeight);
                                }
                            }
                        }
                    } else {
                        // Width is a share of the parent's resolved width
                        final ConstraintWidget parent = widget.parent;
                        if (parent != null) {
                            final DependencyNode parentDimension = parent.horizontalRun.dimension;
                            // If the parent width is not resolved yet, this width stays unresolved
                            // for now. For example, parent 360 with horizontalBias 0.25 gives
                            // (int)(90 + 0.5) = 90.
                            if (parentDimension.resolved) {
                                final float biasPercent = widget.horizontalBias;
                                dimension.resolve((int) (parentDimension.value * biasPercent + 0.5F));
                            }
                        }
                    }
                }
            }
            // Placement needs both sides ready, and it runs only while at least one of start, end
            // or width is still unresolved.
            final ArrayList startTargets = start.targets;
            if (start.readyToSolve) {
                final ArrayList endTargets = end.targets;
                if (end.readyToSolve && (!start.resolved || !end.resolved || !dimension.resolved)) {
                    if (!dimension.resolved && this.state == 3) {
                        final ConstraintWidget widget = this.widget;
                        // Behaviour 0 outside a chain takes start and end directly from the
                        // targets plus their margins and uses their difference as the width. The
                        // call then ends without applying bias.
                        if (widget.horizontalDimensionBehaviour == 0 && !widget.isInChain()) {
                            final DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                            final DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                            final int startValue = startTarget.value + start.margin;
                            final int endValue = endTarget.value + end.margin;
                            start.resolve(startValue);
                            end.resolve(endValue);
                            dimension.resolve(endValue - startValue);
                            return;
                        }
                    }
                    // Match-constraints type 1 fills the span, capped by maxLimit, raised to
                    // minDimension, then capped by maxDimension when that is positive. For
                    // example, span 500, maxLimit 400, minimum 100 and maximum 300 give 300.
                    if (!dimension.resolved && this.state == 3 && this.matchConstraintsType == 1
                            && startTargets.size() > 0 && endTargets.size() > 0) {
                        final DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                        final DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                        final int startValue = startTarget.value + start.margin;
                        final int size = Math.min(endTarget.value + end.margin - startValue, dimension.maxLimit);
                        final ConstraintWidget widget = this.widget;
                        final int maxDimension = widget.maxDimension;
                        final int limited = Math.max(widget.minDimension, size);
                        dimension.resolve(maxDimension > 0 ? Math.min(maxDimension, limited) : limited);
                    }
                    // Places the resolved width inside the span by bias: start = startPos + free
                    // space × bias + 0.5, truncated. For example, span 0 to 300, width 100 and
                    // bias 0.3 give start 60 and end 160.
                    if (dimension.resolved) {
                        final DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                        final DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                        int startPosition = startTarget.value;
                        final int startWithMargin = start.margin + startPosition;
                        int endPosition = endTarget.value;
                        final int endWithMargin = end.margin + endPosition;
                        float biasPercent = this.widget.biasPercent;
                        // Both sides on the same target: centre without margins
                        if (startTarget == endTarget) {
                            biasPercent = 0.5F;
                        } else {
                            startPosition = startWithMargin;
                            endPosition = endWithMargin;
                        }
                        start.resolve((int) ((endPosition - startPosition - dimension.value) * biasPercent + (startPosition + 0.5F)));
                        // End is derived from start, so the span always equals the resolved width
                        // exactly, whatever rounding did to start.
                        end.resolve(start.value + dimension.value);
                    }
                }
            }
            return;
        }
        updateAll(widget.leftAnchor, widget.rightAnchor, 0);
    }

    /**
     * Writes a width and height that fit the ratio into result[0] and result[1]. Side -1 prefers
     * the full height with width = height × ratio when that fits the width span; otherwise it uses
     * the full width with height = width ÷ ratio. If neither fits, result is left unchanged. For
     * example, spans 300 and 100 with ratio 2 give [200, 100], and spans 150 and 100 give [150,
     * 75].
     */
    public static void applyDimensionRatio(final int[] result, final int start, final int end, final int otherStart,
                                           final int otherEnd, final float ratio, final int side) {
        final int size = end - start;
        final int otherSize = otherEnd - otherStart;
        if (side == -1) {
            final int fromOther = (int) (otherSize * ratio + 0.5f);
            final int fromSize = (int) (size / ratio + 0.5f);
            if (fromOther <= size) {
                result[0] = fromOther;
                result[1] = otherSize;
            } else if (fromSize <= otherSize) {
                result[0] = size;
                result[1] = fromSize;
            }
        } else if (side == 0) {
            // Side 0 keeps the full other span and derives the width from it. Side 1 keeps the
            // full width and multiplies it by the ratio to get the other span.
            result[0] = (int) (otherSize * ratio + 0.5f);
            result[1] = otherSize;
        } else if (side == 1) {
            result[0] = size;
            result[1] = (int) (size * ratio + 0.5f);
        }
    }

    /**
     * Drops the run group and invalidates all three nodes, returning the run to an unsolved state.
     */
    @Override
    public final void clear() {
        runGroup = null;
        start.invalidate();
        end.invalidate();
        dimension.invalidate();
        resolved = false;
    }

    /**
     * Unlike clear, this keeps runGroup and only clears the width's resolved flag instead of
     * invalidating it. Start and end are invalidated and also explicitly marked unresolved.
     */
    public final void reset() {
        resolved = false;
        start.invalidate();
        start.resolved = false;
        end.invalidate();
        end.resolved = false;
        dimension.resolved = false;
    }

    @Override
    public final boolean isValid() {
        // Invalid only when the state is 3 and the horizontal behaviour is anything other than 0.
        return this.state != 3 || widget.horizontalDimensionBehaviour == 0;
    }

    @Override
    public final String toString() {
        return "HorizontalRun " + widget.debugName;
    }

    @Override
    public final void updateWidget() {
        // An unresolved start leaves the widget's previous horizontalPosition unchanged.
        if (start.resolved) {
            widget.horizontalPosition = start.value;
        }
    }
}
