// being written by start
