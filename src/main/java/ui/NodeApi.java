package ui;

public interface NodeApi {
    String getTypeName();
}
