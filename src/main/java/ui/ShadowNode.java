package ui;

public class ShadowNode extends ViewNodeBase {
}
