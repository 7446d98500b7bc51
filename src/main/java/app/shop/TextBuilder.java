package app.shop;

import y3.v0;
import y3.y0_2;

public final class TextBuilder implements r4.l_2 {
    public final String label;
    public final int kind;

    public TextBuilder(String str, int i) {
        this.kind = i;
        this.label = str;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                applyAttr((v0) obj);
                return k4.h_2.c;
            default:
                buildText((y0_2) obj);
                return k4.h_2.c;
        }
    }

    private void applyAttr(v0 attr) {
        s4.e_2.e(attr, "$this$attr");
        v0.J(attr, 16.0f);
        attr.I(e2.g_2.b.a(0.8f));
        attr.K(this.label);
        attr.H("center", "textAlign");
    }

    private void buildText(y0_2 text) {
        s4.e_2.e(text, "$this$Text");
        text.m(new TextBuilder(this.label, 0));
    }
}
