// being written by shared
