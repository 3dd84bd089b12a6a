// being written by impression
