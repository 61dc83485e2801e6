/* Stand-in for the native image library that ImageEditorActivity loads: an empty shared library. */
